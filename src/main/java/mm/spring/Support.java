package mm.spring;

import mm.application.ApplicationContext;

import org.springframework.validation.Errors;
import org.springframework.validation.FieldError;

/** Spring helpers for the forms. */
public class Support {

    /** The message of the first error of field, in the request language; null when there is none. */
    public static String error(ApplicationContext c, Errors e, String field) {
        if (e == null) return null;
        FieldError f = e.getFieldError(field);
        if (f == null) return null;
        // The default message when there is one, else the error code; either goes through i18n.
        String m = f.getDefaultMessage() != null ? f.getDefaultMessage() : f.getCode();
        return c == null ? m : c.i18n(m);
    }
}
