/*
 * Sets up the CRUD controller over the a_origin table with a single name column: one search
 * filter, one read-only text component, one editable input with a not-empty check, and a nested
 * band controller. Labels come from I18N keys under this class's name. The options cover VIEW,
 * DETAIL, EDIT and ADD, with no DELETE.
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
 * Crud controler for table a_origin.
 */
public class OriginCrud extends Crud {
    
    /**
     * Only a top-level constructor exists, so unlike the musician controller this one has no
     * parent-taking form.
     */
    public OriginCrud(Config cfg) {
        super(cfg);
        setUp();
        addFilters();
        addDisplayables();
        addUpdatables();
        addComposites();
    }
    
    private void setUp() {
        setCid("origin");
        setTitle(I18N.getString(this, "main.title"));
        setTable("a_origin");
        setKey("id_origin");
        setItem("name");
        setOrderBy("tt.name ASC");
        addOptions(EnumSet.of(Option.VIEW,
                              Option.DETAIL,
                              Option.EDIT,
                              Option.ADD));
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
     * The name input is checked by a not-empty validator whose message, nameNotEmpty, is read from
     * the shared jkcrud messages rather than from keys under this class.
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
     * Bands are nested by their id_origin column and built with the shared Music.CFG, with this
     * controller as parent.
     */
    private void addComposites() {
        addInnerComposite(new BandCrud(Music.CFG, this),
                          "id_origin",
                          I18N.getString(this, "inner.band"),
                          EnumSet.of(Option.DETAIL, Option.EDIT));
    }
    
}
