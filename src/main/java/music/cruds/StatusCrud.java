/*
 * Sets up the CRUD controller over the a_status table with the same layout as the origin
 * controller: a name search, a read-only name column, an editable name input with a not-empty
 * check, and nested bands. The options added here are only VIEW and DETAIL. The updatable input
 * carries EDIT and ADD, and the band composite carries DETAIL and EDIT.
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

/**
 * Crud controler for table a_status.
 */
public class StatusCrud extends Crud {
    
    /**
     * Top-level only; it runs the setup, filter, display, edit and composite steps in that order.
     */
    public StatusCrud(Config cfg) {
        super(cfg);
        setUp();
        addFilters();
        addDisplayables();
        addUpdatables();
        addComposites();
    }
    
    private void setUp() {
        setCid("status");
        setTitle(I18N.getString(this, "main.title"));
        setTable("a_status");
        setKey("id_status");
        setItem("name");
        setOrderBy("tt.name ASC");
        addOptions(EnumSet.of(Option.VIEW, Option.DETAIL));
    }
    
    private void addFilters() {
        addFilter(FilterFactory.getSearchFilter(this,
                                                "name",
                                                I18N.getString(this, "name.title"),
                                                new String[]{"tt.name"}));
    }
    
    private void addDisplayables() {
        addComponent(DatabaseComponentFactory.getText(this,
                                                      "name",
                                                      I18N.getString(this, "name.title"),
                                                      EnumSet.of(Option.VIEW, Option.DETAIL)));
    }
    
    /**
     * Follows the same pattern as the origin input: a not-empty validator with the shared
     * nameNotEmpty message is attached before the component is registered.
     */
    private void addUpdatables() {
        // Input name
        Input name = UpdatableComponentFactory.getInput(this,
                                                        "name",
                                                        I18N.getString(this, "name.title"),
                                                        EnumSet.of(Option.EDIT, Option.ADD));
        // Validators
        name.addValidator(ValidatorFactory.getNotEmptyValidator(name, I18N.getMessage("nameNotEmpty")));
        // Add
        addComponent(name);
    }
    
    /**
     * Bands are linked on their id_status column, and the child receives the shared Music.CFG with
     * this controller as parent.
     */
    private void addComposites() {
        addInnerComposite(new BandCrud(Music.CFG, this),
                          "id_status",
                          I18N.getString(this, "inner.band"),
                          EnumSet.of(Option.DETAIL, Option.EDIT));
    }
    
}
