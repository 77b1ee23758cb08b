/*
 * Sets up the CRUD screen for bands, stored in a_band with key id_band and left-joined to a_origin
 * and a_status for display. It lists bands by name, with filters on name, start year, end year and
 * status. The detail view adds website, status, an album count and description. Editing adds three
 * inner screens keyed on id_band, for the band's albums, its genres and its musicians. The name
 * must not be empty and the website must match the URL pattern.
 */
package music.cruds;

import java.util.EnumSet;

import jkcrud.components.database.DatabaseComponentFactory;
import jkcrud.components.decorators.DecoratorFactory;
import jkcrud.components.decorators.Tooltip;
import jkcrud.components.displayables.DisplayableComponentFactory;
import jkcrud.components.updatables.UpdatableComponent;
import jkcrud.components.updatables.UpdatableComponentFactory;
import jkcrud.db.Config;
import jkcrud.enums.Option;
import jkcrud.enums.Pattern;
import jkcrud.filters.FilterFactory;
import jkcrud.main.crud.Crud;
import jkcrud.validators.ValidatorFactory;

import music.Music;
import music.helpers.I18N;

public class BandCrud extends Crud {
	
	/**
	 * Standalone form, used by the launcher; the second constructor runs the same steps under a
	 * parent Crud.
	 */
	public BandCrud(Config config) {
		super(config);
		setUp();
		addFilters();
		addDisplayables();
		addUpdatables();
		addComposites();
	}
	
	public BandCrud(Config config, Crud parent) {
		super(config, parent);
		setUp();
		addFilters();
		addDisplayables();
		addUpdatables();
		addComposites();
	}

	private void setUp() {
		setCid("band");
		setTitle(I18N.getString(this, "main.title"));
		setTable("a_band");
		setKey("id_band");
		setItem("name");
		// Left joins keep a band listed even when id_origin or id_status has no match; its origin
		// or status name is then simply missing.
		addLeftJoin("a_origin AS o USING(id_origin)");
		addLeftJoin("a_status AS s USING(id_status)");
		setOrderBy("tt.name ASC");
		addOptions(EnumSet.of(Option.VIEW, Option.DETAIL, Option.EDIT, Option.ADD, Option.DELETE));
	}
	
	private void addFilters() {
		addFilter(FilterFactory.getSearchFilter(this, "name", I18N.getString(this, "name.title"), new String[] { "tt.name" }));
		// Two separate compare filters, so start year and end year can be limited independently.
		addFilter(FilterFactory.getCompareFilter(this, "year_from", I18N.getString(this, "year_from.title"), "tt.year_from"));
		addFilter(FilterFactory.getCompareFilter(this, "year_to", I18N.getString(this, "year_to.title"), "tt.year_to"));
		addFilter(FilterFactory.getSelectFilter(this, "id_status", I18N.getString(this, "status.title"), "tt.id_status", "a_status", "id_status", "name"));
	}

	private void addDisplayables() {
		addComponent(DatabaseComponentFactory.getText(this, "name", I18N.getString(this, "name.title"), EnumSet.of(Option.VIEW, Option.DETAIL)));
		addComponent(DatabaseComponentFactory.getText(this, "name", I18N.getString(this, "origin.title"), EnumSet.of(Option.VIEW, Option.DETAIL), "o", "origin"));
		// Start and end years go through getDateTime with the yyyy pattern, so only the year is
		// shown.
		addComponent(DatabaseComponentFactory.getDateTime(this, "year_from", I18N.getString(this, "year_from.title"), EnumSet.of(Option.VIEW, Option.DETAIL), "yyyy"));
		addComponent(DatabaseComponentFactory.getDateTime(this, "year_to", I18N.getString(this, "year_to.title"), EnumSet.of(Option.VIEW, Option.DETAIL), "yyyy"));
		addComponent(DatabaseComponentFactory.getText(this, "website", I18N.getString(this, "website.title"), EnumSet.of(Option.DETAIL)));
		// Reads name from the status alias s; it appears in the detail view only, not in the list.
		addComponent(DatabaseComponentFactory.getText(this, "name", I18N.getString(this, "status.title"), EnumSet.of(Option.DETAIL), "s", "status"));
		// Albums are counted in a_album through id_band and shown only in the detail view.
		addComponent(DisplayableComponentFactory.getCount(this, "albums", I18N.getString(this, "albums.title"), EnumSet.of(Option.DETAIL), "a_album", "id_band"));
		addComponent(DatabaseComponentFactory.getText(this, "description", I18N.getString(this, "description.title"), EnumSet.of(Option.DETAIL)));
	}
	
	private void addUpdatables() {
		UpdatableComponent name = UpdatableComponentFactory.getInput(this, "name", I18N.getString(this, "name.title"), EnumSet.of(Option.EDIT, Option.ADD));
		UpdatableComponent origin = DecoratorFactory.getNull(UpdatableComponentFactory.getDbSelect(this, "id_origin", I18N.getString(this, "origin.title"), EnumSet.of(Option.EDIT, Option.ADD), "a_origin", "id_origin", "name"));
		// Both year selects are bounded 1960 to 2020. The start year is not wrapped by getNull.
		Tooltip yearFromTooltip = DecoratorFactory.getTooltip(UpdatableComponentFactory.getYearSelect(this, "year_from", I18N.getString(this, "year_from.title"), EnumSet.of(Option.EDIT, Option.ADD), 1960, 2020), I18N.getString(this, "year_from.tooltip"));
		// The order of wrapping matters here. getNull wraps the end-year select first, and the
		// tooltip goes outside it, so the added component is the Tooltip.
		Tooltip yearToTooltip = DecoratorFactory.getTooltip(DecoratorFactory.getNull(UpdatableComponentFactory.getYearSelect(this, "year_to", I18N.getString(this, "year_to.title"), EnumSet.of(Option.EDIT, Option.ADD), 1960, 2020)), I18N.getString(this, "year_to.tooltip"));
		UpdatableComponent website = DecoratorFactory.getNull(UpdatableComponentFactory.getInput(this, "website", I18N.getString(this, "website.title"), EnumSet.of(Option.EDIT, Option.ADD)));
		UpdatableComponent status = DecoratorFactory.getNull(UpdatableComponentFactory.getDbSelect(this, "id_status", I18N.getString(this, "status.title"), EnumSet.of(Option.EDIT, Option.ADD), "a_status", "id_status", "name"));
		UpdatableComponent description = DecoratorFactory.getNull(UpdatableComponentFactory.getTextArea(this, "description", I18N.getString(this, "description.title"), EnumSet.of(Option.EDIT, Option.ADD)));
		name.addValidator(ValidatorFactory.getNotEmptyValidator(name, I18N.getMessage("nameNotEmpty")));
		// The URL regexp validator goes on the getNull-wrapped website component. Whether a blank
		// value still passes depends on that decorator.
		website.addValidator(ValidatorFactory.getRegexpValidator(website, I18N.getMessage("isCorrectUrl"), Pattern.URL.getRegexp()));
		addComponent(name);
		addComponent(origin);
		addComponent(yearFromTooltip);
		addComponent(yearToTooltip);
		addComponent(website);
		addComponent(status);
		addComponent(description);
	}
	
	/**
	 * Each inner Crud gets this band as parent and id_band as the linking column, and shows in
	 * DETAIL and EDIT only. It receives Music.CFG rather than this constructor's config argument.
	 * AlbumCrud adds no inner screens of its own, so building a BandCrud nests only one level.
	 */
	private void addComposites() {
		addInnerComposite(new AlbumCrud(Music.CFG, this), "id_band", I18N.getString(this, "inner.album"), EnumSet.of(Option.DETAIL, Option.EDIT));
		addInnerComposite(new GenreInBandCrud(Music.CFG, this), "id_band", I18N.getString(this, "inner.genre"), EnumSet.of(Option.DETAIL, Option.EDIT));
		addInnerComposite(new MusicianInBandCrud(Music.CFG, this), "id_band", I18N.getString(this, "inner.musician"), EnumSet.of(Option.DETAIL, Option.EDIT));
	}
}
