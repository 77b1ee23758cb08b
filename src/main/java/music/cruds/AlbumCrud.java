/*
 * Sets up the CRUD screen for albums, stored in a_album with key id_album, joined to a_band so
 * each row can show its band. It lists albums by release year with search, band and year filters.
 * Read-only columns come before the editable fields, whose name must not be empty. It can be
 * opened on its own or as an inner screen of BandCrud.
 */
package music.cruds;

import java.util.EnumSet;

import jkcrud.components.database.DatabaseComponentFactory;
import jkcrud.components.decorators.DecoratorFactory;
import jkcrud.components.decorators.Tooltip;
import jkcrud.components.updatables.UpdatableComponent;
import jkcrud.components.updatables.UpdatableComponentFactory;
import jkcrud.db.Config;
import jkcrud.enums.Option;
import jkcrud.filters.FilterFactory;
import jkcrud.main.crud.Crud;
import jkcrud.validators.ValidatorFactory;

import music.helpers.I18N;

public class AlbumCrud extends Crud {

	/**
	 * Standalone form, used by the launcher. Both constructors run the same four steps in the same
	 * order, so a change to one must be copied to the other.
	 */
	public AlbumCrud(Config config) {
		super(config);
		setUp();
		addFilters();
		addDisplayables();
		addUpdatables();
	}

	/**
	 * Form used by BandCrud, which passes itself as parent.
	 */
	public AlbumCrud(Config config, Crud parent) {
		super(config, parent);
		setUp();
		addFilters();
		addDisplayables();
		addUpdatables();
	}

	private void setUp() {
		setCid("album");
		setTitle(I18N.getString(this, "main.title"));
		setTable("a_album");
		setKey("id_album");
		setItem("name");
		// An inner join in USING form drops any album whose id_band matches no a_band row. Column
		// names of the album table itself carry the tt prefix in the order, filter and search
		// clauses.
		addInnerJoin("a_band AS b USING(id_band)");
		setOrderBy("tt.year_released ASC");
		addOptions(EnumSet.of(Option.VIEW, Option.DETAIL, Option.EDIT, Option.ADD, Option.DELETE));
	}

	private void addFilters() {
		addFilter(FilterFactory.getSearchFilter(this, "name", I18N.getString(this, "name.title"), new String[] { "tt.name" }));
		// The choices come from a_band, with id_band as the value and name as the label, and the
		// filter is matched against tt.id_band.
		addFilter(FilterFactory.getSelectFilter(this, "id_band", I18N.getString(this, "band.title"), "tt.id_band", "a_band", "id_band", "name"));
		addFilter(FilterFactory.getCompareFilter(this, "year_released", I18N.getString(this, "year_released.title"), "tt.year_released"));
	}

	private void addDisplayables() {
		addComponent(DatabaseComponentFactory.getText(this, "name", I18N.getString(this, "name.title"), EnumSet.of(Option.VIEW, Option.DETAIL)));
		// Same column name as the line above, but the added "b" and "band" arguments point it at
		// the joined band table, so it shows the band's name.
		addComponent(DatabaseComponentFactory.getText(this, "name", I18N.getString(this, "band.title"), EnumSet.of(Option.VIEW, Option.DETAIL), "b", "band"));
		// The yyyy pattern shows only the year of year_released.
		addComponent(DatabaseComponentFactory.getDate(this, "year_released", I18N.getString(this, "year_released.title"), EnumSet.of(Option.VIEW, Option.DETAIL), "yyyy"));
		addComponent(DatabaseComponentFactory.getText(this, "description", I18N.getString(this, "description.title"), EnumSet.of(Option.DETAIL)));
	}

	private void addUpdatables() {
		UpdatableComponent name = UpdatableComponentFactory.getInput(this, "name", I18N.getString(this, "name.title"), EnumSet.of(Option.EDIT, Option.ADD));
		UpdatableComponent band = UpdatableComponentFactory.getDbSelect(this, "id_band", I18N.getString(this, "band.title"), EnumSet.of(Option.EDIT, Option.ADD), "a_band", "id_band", "name");
		// Unlike BandCrud, no year bounds are passed to the year select. The tooltip decorator
		// wraps it, and that wrapper is what gets added.
		Tooltip tooltip = DecoratorFactory.getTooltip(UpdatableComponentFactory.getYearSelect(this, "year_released", I18N.getString(this, "year_released.title"), EnumSet.of(Option.EDIT, Option.ADD)), I18N.getString(this, "year_released.tooltip"));
		// Only description gets the getNull decorator here; name, band and year are added without
		// it.
		UpdatableComponent description = DecoratorFactory.getNull(UpdatableComponentFactory.getTextArea(this, "description", I18N.getString(this, "description.title"), EnumSet.of(Option.EDIT, Option.ADD)));
		name.addValidator(ValidatorFactory.getNotEmptyValidator(name, I18N.getMessage("nameNotEmpty")));
		addComponent(name);
		addComponent(band);
		addComponent(tooltip);
		addComponent(description);
	}
}
