/*
 * Configures a cross-table screen that links a genre, from a_genre, to bands, from a_band, through
 * rows of a_genre_in_band that pair id_genre with id_band. GenreCrud opens it as an inner screen,
 * keyed on id_genre, with view and edit options only.
 */
package music.cruds;

import java.util.EnumSet;

import jkcrud.db.Config;
import jkcrud.enums.Option;
import jkcrud.main.crosscrud.CrossCrud;
import jkcrud.main.crud.Crud;

import music.helpers.I18N;

public class BandInGenreCrud extends CrossCrud {
	
	/**
	 * Only a parent form exists, since this screen is meant to live inside GenreCrud.
	 */
	public BandInGenreCrud(Config config, Crud parent) {
		super(config, parent);
		setUp();
	}
	
	private void setUp() {
		setCid("band_in_genre");
		setTitle(I18N.getString(this, "main.title"));
		addOptions(EnumSet.of(Option.VIEW, Option.EDIT));
		setMainTable("a_genre");
		setMainKey("id_genre");
		setMainValue("name");
		setJoinTable("a_band");
		setJoinKey("id_band");
		setJoinValue("name");
		setJoinTitle(I18N.getString(this, "join.title"));
		// GenreInBandCrud uses the same cross table from the band side, so both screens edit the
		// same link rows.
		setCrossTable("a_genre_in_band");
		setCrossMainKey("id_genre");
		setCrossJoinKey("id_band");
	}
}
