/*
 * Sets up the lookup screen for instruments, stored in a_instrument with key id_instrument. It
 * lists and searches instruments by name, and the name must not be empty. It embeds a musician
 * screen, linked through id_instrument, to show and edit the musicians for each instrument. Its
 * options include no DELETE.
 */
package music.cruds;

import java.util.EnumSet;

import jkcrud.components.database.DatabaseComponentFactory;
import jkcrud.components.updatables.Input;
import jkcrud.components.updatables.UpdatableComponentFactory;
import jkcrud.db.Config;
import jkcrud.enums.Option;
import jkcrud.filters.FilterFactory;
import jkcrud.main.crud.Crud;
import jkcrud.validators.ValidatorFactory;

import music.Music;
import music.helpers.I18N;

public class InstrumentCrud extends Crud {

	/**
	 * Only a standalone constructor exists; the launcher builds it with Music.CFG.
	 */
	public InstrumentCrud(Config config) {
		super(config);
		setUp();
		addFilters();
		addDisplayables();
		addUpdatables();
		addComposites();
	}

	private void setUp() {
		setCid("instrument");
		setTitle(I18N.getString(this, "main.title"));
		setTable("a_instrument");
		setKey("id_instrument");
		setItem("name");
		setOrderBy("tt.name ASC");
		// Same option set as GenreCrud: view, detail, edit and add, with no delete.
		addOptions(EnumSet.of(Option.VIEW, Option.DETAIL, Option.EDIT, Option.ADD));
	}
	
	private void addFilters() {
		addFilter(FilterFactory.getSearchFilter(this, "name", I18N.getString(this, "name.title"), new String[] { "tt.name" }));
	}

	private void addDisplayables() {
		addComponent(DatabaseComponentFactory.getText(this, "name", I18N.getString(this, "name.title"), EnumSet.of(Option.VIEW, Option.DETAIL)));
	}

	private void addUpdatables() {
		Input name = UpdatableComponentFactory.getInput(this, "name", I18N.getString(this, "name.title"), EnumSet.of(Option.EDIT, Option.ADD));
		// Rejects an empty name with the shared nameNotEmpty message, as the other screens do.
		name.addValidator(ValidatorFactory.getNotEmptyValidator(name, I18N.getMessage("nameNotEmpty")));
		addComponent(name);
	}
	
	/**
	 * MusicianCrud gets this screen as parent, and each instrument's id_instrument as the linking
	 * column. It shows in DETAIL and EDIT only.
	 */
	private void addComposites() {
		addInnerComposite(new MusicianCrud(Music.CFG, this), "id_instrument", I18N.getString(this, "inner.musician"), EnumSet.of(Option.DETAIL, Option.EDIT));
	}
}
