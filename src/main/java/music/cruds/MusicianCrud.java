/*
 * Sets up the CRUD controller over the a_musician table by calling inherited Crud setters and add
 * methods in a fixed order: table settings and options, search and select filters, read-only
 * display components, editable components, then a nested band composite. Display and edit
 * components for the same columns are separate objects, told apart by the Option sets they carry:
 * VIEW and DETAIL for showing, EDIT and ADD for changing. Every label is looked up through I18N
 * under this class's runtime name, so a key missing from the bundle makes construction throw.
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

import music.Music;
import music.helpers.I18N;

/**
 * Crud controler for table a_musician.
 */
public class MusicianCrud extends Crud {
    
    /**
     * Builds a top-level controller. It runs the same five configuration steps in the same order
     * as the parent-taking constructor, so a step added to one should also be added to the other.
     */
    public MusicianCrud(Config cfg) {
        super(cfg);
        setUp();
        addFilters();
        addDisplayables();
        addUpdatables();
        addComposites();
    }
    
    /**
     * Variant for use nested under another Crud, which is passed to the superclass as parent; the
     * configuration that follows is identical to the single-argument constructor.
     */
    public MusicianCrud(Config cfg, Crud parent) {
        super(cfg, parent);
        setUp();
        addFilters();
        addDisplayables();
        addUpdatables();
        addComposites();
    }
    
    /**
     * Fixed table settings: "musician" is the controller id, id_musician is the key column and
     * surname is the column given to setItem. The title is read from the key
     * music.cruds.MusicianCrud.main.title.
     */
    private void setUp() {
        setCid("musician");
        setTitle(I18N.getString(this, "main.title"));
        setTable("a_musician");
        setKey("id_musician");
        setItem("surname");
        // The joined instrument table is aliased i, and the third display component names this
        // alias, so renaming or dropping the join must be matched there.
        addInnerJoin("a_instrument AS i USING(id_instrument)");
        // Ordering and the filters below qualify the musician columns with tt, which keeps them
        // apart from the i alias of the joined table.
        setOrderBy("tt.surname ASC");
        // Unlike the origin and status controllers, this one also enables DELETE.
        addOptions(EnumSet.of(Option.VIEW,
                              Option.DETAIL,
                              Option.EDIT,
                              Option.ADD,
                              Option.DELETE));
    }
    
    /**
     * Two text searches, each over a single tt column, followed by a select filter on the
     * instrument.
     */
    private void addFilters() {
        addFilter(FilterFactory.getSearchFilter(this,
                                                "name",
                                                I18N.getString(this, "name.title"),
                                                new String[]{"tt.name"}));
        addFilter(FilterFactory.getSearchFilter(this,
                                                "surname",
                                                I18N.getString(this, "surname.title"),
                                                new String[]{"tt.surname"}));
        // The select filter matches tt.id_instrument and is passed a_instrument, id_instrument and
        // name. These are the same table and columns given to the instrument DbSelect in
        // addUpdatables, so both should change together.
        addFilter(FilterFactory.getSelectFilter(this,
                                                "id_instrument",
                                                I18N.getString(this, "instrument.title"),
                                                "tt.id_instrument",
                                                "a_instrument",
                                                "id_instrument",
                                                "name"));
    }
    
    /**
     * Read-only components, each registered with the Option set in which it appears.
     */
    private void addDisplayables() {
        addComponent(DatabaseComponentFactory.getText(this,
                                                      "name",
                                                      I18N.getString(this, "name.title"),
                                                      EnumSet.of(Option.VIEW, Option.DETAIL)));
        addComponent(DatabaseComponentFactory.getText(this,
                                                      "surname",
                                                      I18N.getString(this, "surname.title"),
                                                      EnumSet.of(Option.VIEW, Option.DETAIL)));
        // Uses the same column name "name" as the first component, but it is qualified by the
        // joined alias i and given the extra argument "instrument", so it shows the instrument's
        // name rather than the musician's. The label key instrument.title is shared with the
        // filter.
        addComponent(DatabaseComponentFactory.getText(this,
                                                      "name",
                                                      I18N.getString(this, "instrument.title"),
                                                      EnumSet.of(Option.VIEW, Option.DETAIL),
                                                      "i",
                                                      "instrument"));
        addComponent(DatabaseComponentFactory.getDate(this,
                                                      "date_birth",
                                                      I18N.getString(this, "date_birth.title"),
                                                      EnumSet.of(Option.VIEW, Option.DETAIL)));
        addComponent(DatabaseComponentFactory.getDate(this,
                                                      "date_death",
                                                      I18N.getString(this, "date_death.title"),
                                                      EnumSet.of(Option.VIEW, Option.DETAIL)));
        // This is the only component restricted to DETAIL, so the description is absent from the
        // VIEW set.
        addComponent(DatabaseComponentFactory.getText(this,
                                                      "description",
                                                      I18N.getString(this, "description.title"),
                                                      EnumSet.of(Option.DETAIL)));
    }
    
    /**
     * The editable components are first built into locals so the surname validator can be attached
     * before registration, and all of them carry EDIT and ADD. Both date selects receive the same
     * 1960 and 2050 arguments, with a Tooltip decorator as the outermost layer. date_death and
     * description are also wrapped by getNull, but date_birth is not. Only surname gets the
     * not-empty validator, and its message comes from the shared jkcrud messages rather than from
     * this class's keys.
     */
    private void addUpdatables() {
        // Input name
        UpdatableComponent name = UpdatableComponentFactory.getInput(this,
                                                                     "name",
                                                                     I18N.getString(this, "name.title"),
                                                                     EnumSet.of(Option.EDIT, Option.ADD));
        // Input surname
        UpdatableComponent surname = UpdatableComponentFactory.getInput(this,
                                                                        "surname",
                                                                        I18N.getString(this, "surname.title"),
                                                                        EnumSet.of(Option.EDIT, Option.ADD));
        // DbSelect instrument
        UpdatableComponent instrument =
                UpdatableComponentFactory.getDbSelect(this,
                                                      "id_instrument",
                                                      I18N.getString(this, "instrument.title"),
                                                      EnumSet.of(Option.EDIT, Option.ADD),
                                                      "a_instrument",
                                                      "id_instrument",
                                                      "name");
        // DateSelect date_birth
        Tooltip dateBirth =
                DecoratorFactory.getTooltip(
                        UpdatableComponentFactory.getDateSelect(this,
                                                                "date_birth",
                                                                I18N.getString(this, "date_birth.title"),
                                                                EnumSet.of(Option.EDIT, Option.ADD),
                                                                1960,
                                                                2050),
                        I18N.getString(this, "date_birth.tooltip"));
        // DateSelect date_death
        Tooltip dateDeath =
                DecoratorFactory.getTooltip(
                        DecoratorFactory.getNull(
                                UpdatableComponentFactory.getDateSelect(this,
                                                                        "date_death",
                                                                        I18N.getString(this, "date_death.title"),
                                                                        EnumSet.of(Option.EDIT, Option.ADD),
                                                                        1960,
                                                                        2050)),
                        I18N.getString(this, "date_death.tooltip"));
        // Edit description
        UpdatableComponent description =
                DecoratorFactory.getNull(
                        UpdatableComponentFactory.getTextArea(this,
                                                              "description",
                                                              I18N.getString(this, "description.title"),
                                                              EnumSet.of(Option.EDIT, Option.ADD)));
        // Validators
        surname.addValidator(ValidatorFactory.getNotEmptyValidator(surname, I18N.getMessage("surnameNotEmpty")));
        // Add
        addComponent(name);
        // Components are registered in the same column order as the display components.
        addComponent(surname);
        addComponent(instrument);
        addComponent(dateBirth);
        addComponent(dateDeath);
        addComponent(description);
    }
    
    /**
     * Nests the band controller, linked on id_musician and shown under the inner.band label for
     * DETAIL and EDIT.
     */
    private void addComposites() {
        // The child receives the shared Music.CFG instead of the cfg this controller was built
        // with, and it gets this controller as its parent.
        addInnerComposite(new BandInMusicianCrud(Music.CFG, this),
                          "id_musician",
                          I18N.getString(this, "inner.band"),
                          EnumSet.of(Option.DETAIL, Option.EDIT));
    }

}
