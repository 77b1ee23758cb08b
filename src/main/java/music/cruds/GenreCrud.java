/*
 * Sets up the lookup screen for genres, stored in a_genre with key id_genre. It lists and searches
 * genres by name, and the name must not be empty. An inner cross-table screen, linked through
 * id_genre, shows and edits which bands carry each genre. Unlike the album and band screens, its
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

public class GenreCrud extends Crud {

	/**
	 * Only a standalone constructor exists; the launcher builds it with Music.CFG.
	 */
	public GenreCrud(Config config) {
		super(config);
		setUp();
		addFilters();
		addDisplayables();
		addUpdatables();
		addComposites();
	}

	private void setUp() {
		setCid("genre");
		setTitle(I18N.getString(this, "main.title"));
		setTable("a_genre");
		setKey("id_genre");
		setItem("name");
		setOrderBy("tt.name ASC");
		// DELETE is left out, so this screen offers view, detail, edit and add.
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
		// The validator is attached before the component is added, so the input is added with its
		// check already in place.
		name.addValidator(ValidatorFactory.getNotEmptyValidator(name, I18N.getMessage("nameNotEmpty")));
		addComponent(name);
	}
	
	/**
	 * The inner BandInGenreCrud gets this screen as parent and id_genre as the linking column, and
	 * appears in DETAIL and EDIT only.
	 */
	private void addComposites() {
		addInnerComposite(new BandInGenreCrud(Music.CFG, this), "id_genre", I18N.getString(this, "inner.band"), EnumSet.of(Option.DETAIL, Option.EDIT));
	}
}
