/*
 * Turns a Variable from the interview definition into the Element that renders and reads it.
 * element drops disabled or inactive variables by returning null, then either builds a
 * BlockElement from the variable's subsection, recursing into its variables one level deeper, or
 * picks a concrete field class from the variable's configurator string and value type. Field
 * instances come from qa.getInstance and are initialised with the QA, parent model and variable
 * before they are returned.
 */
package qa;

import jalvilia.cfg.QA;

import mm.util.Misc;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import qa.elements.AssetDropdown;
import qa.elements.AvatarUpload;
import qa.elements.BooleanCheckbox;
import qa.elements.BooleanSwitch;
import qa.elements.Choice;
import qa.elements.ContactDisplay;
import qa.elements.ContactDropdown;
import qa.elements.ContactNameChoice;
import qa.elements.ContactNameDropdown;
import qa.elements.Display;
import qa.elements.Dropdown;
import qa.elements.Entity;
import qa.elements.EntityChoice;
import qa.elements.EntityDropdown;
import qa.elements.FileUpload;
import qa.elements.Hidden;
import qa.elements.Matrix;
import qa.elements.Proxy;
import qa.elements.SelectSwitch;
import qa.elements.Switch;
import qa.elements.Textbox;

import sd.dd.Value;
import sd.dd.Variable;
import sd.qa.SectionDataModel;

public class Elements {

    static Logger LOG = LoggerFactory.getLogger(Elements.class);

    public static Element element(final QA qa, final SectionDataModel parent, final Variable var, final int level) {

        // Only the exact option value "true" disables a variable; callers must handle the null
        // result.
        if ("true".equals(var.getOption("disabled"))) {
            LOG.info("Disabled " + var.getId());
            return null;

        } else if (!qa.isActive(var)) {

            LOG.info("Is not active " + var.getId());
            return null;
        }

        // Dropdowns of the four entity-like types become a single field even when the parent
        // defines a subsection for them.
        if (__is_entity_dropdown(var)) {
            return __element(qa, parent, var);
        }

        final SectionDataModel sub = parent == null ? null : parent.getSubsectionModel(var);

        if (sub == null) {

            return __element(qa, parent, var);
        }

        // The block's step and level are set directly, and its children are created against the
        // subsection model, not the parent.
        final BlockElement b = qa.getInstance(BlockElement.class);
        b.step = sub;
        b.level = level;

        // Numbers start at 1 and advance only when a child accepts one: for children A, B, C where
        // B refuses, A gets "1", B is offered "2", C gets "2".
        int row = 1;

        if (sub.getVariables() != null) {
            for (Variable v1 : sub.getVariables()) {
                Element e = element(qa, sub, v1, level + 1);

                if (e == null) {
                    continue;
                }

                if (e.setQuestionSequenceNumber(Integer.toString(row))) {
                    ++row;
                }

                b.addElement(e);
            }
        }

        return b;
    }

    /**
     * Match order matters because prefixes overlap: "select_switch" also starts with "select", so
     * SelectSwitch is tested before the dropdown check.
     */
    private static final Element __element(final QA qa, final Variable var) {

        final String cfg = var.getConfigurator();
        final Value.Type t = var.getType();

        // --- safety controls
        String c = cfg == null ? "" : cfg;

        if (c.startsWith("contact_select")) {
            return qa.getInstance(ContactDropdown.class);
        } else if (c.startsWith("contact_name_select")) {
            return qa.getInstance(ContactNameDropdown.class);
        } else if (c.startsWith("contact_name_choice")) {
            return qa.getInstance(ContactNameChoice.class);
        } else if (c.startsWith("entity_choice")) {
            return qa.getInstance(EntityChoice.class);
        } else if (c.startsWith("contact_display")) {
            return qa.getInstance(ContactDisplay.class);
        }

        if ((t == Value.Type.PERSON) || (t == Value.Type.PET) || (t == Value.Type.ORGANIZATION)) {

            if (_is_dropdown_cfg(c)) {
                return qa.getInstance(EntityDropdown.class);
            } else {

                return qa.getInstance(Entity.class);
            }
        }

        // A BOOLEAN with no configurator becomes "radio" and so ends at Choice; a DATE is forced
        // to "date" whatever it was set to, so past the checks above it always resolves to
        // Textbox.
        if ((t == Value.Type.BOOLEAN) && c.isEmpty()) {
            c = "radio";
        } else if (t == Value.Type.DATE) {
            c = "date";
        }

        if (c.equals("hidden")) {
            return qa.getInstance(Hidden.class);
        }

        if (t == Value.Type.BOOLEAN) {
            if (c.equals("boolean_switch")) {
                return qa.getInstance(BooleanSwitch.class);
            } else if (c.equals("checkbox")) {
                return qa.getInstance(BooleanCheckbox.class);
            }
        }

        if (c.equals("proxy")) {
            return qa.getInstance(Proxy.class);
        }

        if (c.startsWith("switch")) {
            return qa.getInstance(Switch.class);
        }

        if (c.startsWith("select_switch")) {
            return qa.getInstance(SelectSwitch.class);
        }

        if (c.startsWith("display")) {
            return qa.getInstance(Display.class);
        } else if (c.equals("matrix")) {
            return qa.getInstance(Matrix.class);

        } else if (_is_text_cfg(c)) {
            return qa.getInstance(Textbox.class);
        }

        if (_is_choice_cfg(c)) {
            return qa.getInstance(Choice.class);
        }

        if (_is_dropdown_cfg(c)) {
            return qa.getInstance(Dropdown.class);
        }

        if (_is_avatar_cfg(c)) {
            return qa.getInstance(AvatarUpload.class);
        }

        if (_is_file_cfg(c)) {
            return qa.getInstance(FileUpload.class);
        }

        if (c.startsWith("asset_select")) {
            return qa.getInstance(AssetDropdown.class);
        }

        // The text after "custom:" names the factory, called with the QA and variable; if that
        // throws, the error is logged and a Textbox is used instead.
        if (c.startsWith("custom:")) {
            try {
                return (Element) Misc.call(c.substring(7).trim(), ElEMENT_CALL_PARAMS, new Object[]{qa, var});
            } catch (Exception ex) {
                LOG.error("Error creating element:" + c, ex);
            }
        }

        // default ...

        return qa.getInstance(Textbox.class);
    }

    /**
     * Parameter types for the custom factory call, matching the qa and var arguments in that
     * order.
     */
    private static Class[] ElEMENT_CALL_PARAMS = new Class[]{QA.class, Variable.class};

    private static final Element __element(final QA qa, final SectionDataModel parent, final Variable var) {
        final Element ret = __element(qa, var);

        // Every field built here is initialised before it is returned, so callers get it ready to
        // render.
        ret.init_instance(qa, parent, var);

        return ret;
    }

    private static final boolean __is_entity_dropdown(final Variable var) {
        final String cfg = var.getConfigurator();
        if (cfg == null) {
            return false;
        }

        final Value.Type t = var.getType();

        return ((t == Value.Type.PERSON) || (t == Value.Type.ASSET) || (t == Value.Type.ORGANIZATION) || (t == Value.Type.LIABILITY))
                && _is_dropdown_cfg(cfg);
    }

    private static final boolean _is_avatar_cfg(final String s) {
        return s.startsWith("avatar");
    }

    private static final boolean _is_file_cfg(final String s) {
        return s.startsWith("upload") || s.startsWith("file");
    }

    /**
     * "dob" must match exactly, while any configurator starting with "date" counts as text.
     */
    private static final boolean _is_text_cfg(final String s) {
        return "text".equals(s) || "number".equals(s) || "email".equals(s) || "dob".equals(s) || s.startsWith("date");
    }

    private static final boolean _is_choice_cfg(final String s) {
        return s.startsWith("radio") || s.startsWith("checkbox");
    }

    private static final boolean _is_dropdown_cfg(final String s) {
        return s.startsWith("select") || s.startsWith("dropdown");
    }
}
