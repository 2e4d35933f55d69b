/*
 * Unchecked and carrying no message; Spring MVC answers FORBIDDEN when a handler lets it escape.
 */
package mm.spring;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

/** Sends 403; the container then shows /errors/403.html. */
@ResponseStatus(HttpStatus.FORBIDDEN)
public class HttpStatus_403_Exception extends RuntimeException {
    public HttpStatus_403_Exception() {}
}
