/*
 * A Spring service bean holding a logger and an injected ShopDAO field, with no methods.
 */
package mm.app.services;

import javax.inject.Inject;

import mm.app.components.ShopDAO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class OrderService {
	static Logger LOG	 = LoggerFactory.getLogger ( OrderService.class );
	@Inject private ShopDAO shopDAO;
}
