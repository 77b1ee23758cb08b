/*
 * Configures a cross-table screen that links a musician, from a_musician, to bands, from a_band,
 * through rows of a_musician_in_band that pair id_musician with id_band. It offers view and edit
 * options only.
 */
package music.cruds;

import java.util.EnumSet;

import jkcrud.db.Config;
import jkcrud.enums.Option;
import jkcrud.main.crosscrud.CrossCrud;
import jkcrud.main.crud.Crud;

import music.helpers.I18N;

public class BandInMusicianCrud extends CrossCrud {
	
	/**
	 * Needs a parent Crud; no standalone constructor exists.
	 */
	public BandInMusicianCrud(Config config, Crud parent) {
		super(config, parent);
		setUp();
	}
	
	private void setUp() {
		setCid("band_in_musician");
		setTitle(I18N.getString(this, "main.title"));
		addOptions(EnumSet.of(Option.VIEW, Option.EDIT));
		setMainTable("a_musician");
		setMainKey("id_musician");
		setMainValue("name");
		setJoinTable("a_band");
		setJoinKey("id_band");
		setJoinValue("name");
		setJoinTitle(I18N.getString(this, "join.title"));
		// Main key and join key name the two columns of the cross table, with id_musician for the
		// musician side and id_band for the band side.
		setCrossTable("a_musician_in_band");
		setCrossMainKey("id_musician");
		setCrossJoinKey("id_band");
	}
}
