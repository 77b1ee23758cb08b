package music.cruds;

import java.util.EnumSet;

import jkcrud.db.Config;
import jkcrud.enums.Option;
import jkcrud.main.crosscrud.CrossCrud;
import jkcrud.main.crud.Crud;

import music.helpers.I18N;

public class GenreInBandCrud extends CrossCrud {
	
	public GenreInBandCrud(Config config, Crud parent) {
		super(config, parent);
		setUp();
	}
	
	private void setUp() {
		setCid("genre_in_band");
		setTitle(I18N.getString(this, "main.title"));
		addOptions(EnumSet.of(Option.VIEW, Option.EDIT));
		setMainTable("a_band");
		setMainKey("id_band");
		setMainValue("name");
		setJoinTable("a_genre");
		setJoinKey("id_genre");
		setJoinValue("name");
		setJoinTitle(I18N.getString(this, "join.title"));
		setCrossTable("a_genre_in_band");
		setCrossMainKey("id_band");
		setCrossJoinKey("id_genre");
	}
}
