/*
 * Unchecked and carrying no message; Spring MVC answers NOT_FOUND when a handler lets it escape.
 */
package mm.spring;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

/** Sends 404; the container then shows /errors/404.html. */
@ResponseStatus(HttpStatus.NOT_FOUND)
public class HttpStatus_404_Exception extends RuntimeException {
    public HttpStatus_404_Exception() {}
}
