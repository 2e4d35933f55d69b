/*
 * Holds one shop order as a mutable, serializable record. It covers customer, delivery and billing
 * addresses, payment and shipping choices, card fields, timestamps, money amounts and a free-form
 * JSON string of extra attributes. An order is built by the empty constructor, by the id-only
 * constructor, or by the full constructor, which hands every value to init. The getters and
 * setters read and write the fields directly. toString and toJSONObject flatten the same fields
 * under their field names. GET and SET read and edit the attrs string through a lazily built
 * JSONObject cache that setAttrs and SET keep in step with the string.
 */
package mm.app.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;
import mm.util.Validator;

import net.sf.json.JSONObject;

/**
 * Every field is protected and has a plain getter and setter, so subclasses and callers share the
 * same state; beyond what the GET/SET pair does with attrs, nothing here checks or links one field
 * to another.
 */
public class Order implements Serializable, GS {
	/**
	 * Field initializers only matter for the empty and id-only constructors. The full constructor
	 * overwrites every field, including these "" defaults, so a null argument there leaves a null
	 * that getters return as is.
	 */
	protected String site = "";
	/**
	 * Starts null unless set by a constructor or setter; the id-only constructor sets nothing but
	 * this.
	 */
	protected String order_id;
	protected String customer_id;
	protected String customer_name = "";
	/**
	 * Company, suburb and state fields start null, unlike the name, street, city, postcode and
	 * country fields beside them, which start as "".
	 */
	protected String customer_company;
	protected String customer_street_address = "";
	protected String customer_suburb;
	protected String customer_city = "";
	protected String customer_postcode = "";
	protected String customer_state;
	protected String customer_country = "";
	protected String customer_telephone = "";
	protected String customer_email_address = "";
	/**
	 * Address format ids start at 0 and are stored without any range check.
	 */
	protected int customer_address_format_id = 0;
	protected String delivery_name = "";
	protected String delivery_company;
	protected String delivery_street_address = "";
	protected String delivery_suburb;
	protected String delivery_city = "";
	protected String delivery_postcode = "";
	protected String delivery_state;
	protected String delivery_country = "";
	protected int delivery_address_format_id = 0;
	/**
	 * Unlike the other delivery fields, delivery_location has no customer or billing counterpart.
	 */
	protected String delivery_location = "";
	protected String billing_name = "";
	protected String billing_company;
	protected String billing_street_address = "";
	protected String billing_suburb;
	protected String billing_city = "";
	protected String billing_postcode = "";
	protected String billing_state;
	protected String billing_country = "";
	protected int billing_address_format_id = 0;
	protected String payment_method = "";
	protected String payment_module_code = "";
	protected String shipping_method = "";
	protected String shipping_module_code = "";
	protected String coupon_code = "";
	/**
	 * The five card fields start null; toString masks number and CVV, but the getters return them
	 * as stored.
	 */
	protected String cc_type;
	protected String cc_owner;
	protected String cc_number;
	protected String cc_expires;
	protected String cc_cvv;
	/**
	 * Timestamps stay null until assigned. toString then prints "null" for them.
	 */
	protected Timestamp last_modified;
	protected Timestamp date_purchased;
	/**
	 * An order made by the empty or id-only constructor starts in status "new"; the full
	 * constructor takes whatever status it is given, null included.
	 */
	protected String order_status = "new";
	protected Timestamp order_date_finished;
	protected String currency;
	/**
	 * currency_value, order_total and order_tax are plain doubles that start at 0.0, and no code
	 * here derives one from another.
	 */
	protected double currency_value;
	protected double order_total;
	protected double order_tax;
	protected String shop_id;
	protected String delivery_method = "";
	protected Timestamp delivery_time;
	protected String ip_address = "";
	protected String ref;
	protected String order_detail;
	protected String payment_detail;
	/**
	 * Raw JSON text backing GET and SET. Change it through setAttrs or SET so that the cached
	 * parsed copy below does not go stale.
	 */
	protected String attrs;

	/**
	 * Leaves every field at its initializer: empty strings for most text fields, 0 for format ids
	 * and amounts, "new" for the status, null for the rest.
	 */
	public Order() {}
	/**
	 * Arguments follow the field declaration order exactly, so reordering fields or parameters
	 * must be done in the constructor, init and both call sites together, or values land in the
	 * wrong fields with no compile error where types match.
	 */
	public Order(String site, String order_id, String customer_id, String customer_name, String customer_company, String customer_street_address, String customer_suburb, String customer_city, String customer_postcode, String customer_state, String customer_country, String customer_telephone, String customer_email_address, int customer_address_format_id, String delivery_name, String delivery_company, String delivery_street_address, String delivery_suburb, String delivery_city, String delivery_postcode, String delivery_state, String delivery_country, int delivery_address_format_id, String delivery_location, String billing_name, String billing_company, String billing_street_address, String billing_suburb, String billing_city, String billing_postcode, String billing_state, String billing_country, int billing_address_format_id, String payment_method, String payment_module_code, String shipping_method, String shipping_module_code, String coupon_code, String cc_type, String cc_owner, String cc_number, String cc_expires, String cc_cvv, Timestamp last_modified, Timestamp date_purchased, String order_status, Timestamp order_date_finished, String currency, double currency_value, double order_total, double order_tax, String shop_id, String delivery_method, Timestamp delivery_time, String ip_address, String ref, String order_detail, String payment_detail, String attrs) {
		init(site, order_id, customer_id, customer_name, customer_company, customer_street_address, customer_suburb, customer_city, customer_postcode, customer_state, customer_country, customer_telephone, customer_email_address, customer_address_format_id, delivery_name, delivery_company, delivery_street_address, delivery_suburb, delivery_city, delivery_postcode, delivery_state, delivery_country, delivery_address_format_id, delivery_location, billing_name, billing_company, billing_street_address, billing_suburb, billing_city, billing_postcode, billing_state, billing_country, billing_address_format_id, payment_method, payment_module_code, shipping_method, shipping_module_code, coupon_code, cc_type, cc_owner, cc_number, cc_expires, cc_cvv, last_modified, date_purchased, order_status, order_date_finished, currency, currency_value, order_total, order_tax, shop_id, delivery_method, delivery_time, ip_address, ref, order_detail, payment_detail, attrs);
	}
	/**
	 * Sets only the id; all other fields keep their initializer defaults, so the order status is
	 * "new".
	 */
	public Order(String order_id) {init(order_id);}

	/**
	 * Copies each argument into its field with no validation, trimming or copying; because it is
	 * protected and not final, a subclass overriding it changes what the full constructor does.
	 */
	protected void init(String site, String order_id, String customer_id, String customer_name, String customer_company, String customer_street_address, String customer_suburb, String customer_city, String customer_postcode, String customer_state, String customer_country, String customer_telephone, String customer_email_address, int customer_address_format_id, String delivery_name, String delivery_company, String delivery_street_address, String delivery_suburb, String delivery_city, String delivery_postcode, String delivery_state, String delivery_country, int delivery_address_format_id, String delivery_location, String billing_name, String billing_company, String billing_street_address, String billing_suburb, String billing_city, String billing_postcode, String billing_state, String billing_country, int billing_address_format_id, String payment_method, String payment_module_code, String shipping_method, String shipping_module_code, String coupon_code, String cc_type, String cc_owner, String cc_number, String cc_expires, String cc_cvv, Timestamp last_modified, Timestamp date_purchased, String order_status, Timestamp order_date_finished, String currency, double currency_value, double order_total, double order_tax, String shop_id, String delivery_method, Timestamp delivery_time, String ip_address, String ref, String order_detail, String payment_detail, String attrs) {
		this.site = site;
		this.order_id = order_id;
		this.customer_id = customer_id;
		this.customer_name = customer_name;
		this.customer_company = customer_company;
		this.customer_street_address = customer_street_address;
		this.customer_suburb = customer_suburb;
		this.customer_city = customer_city;
		this.customer_postcode = customer_postcode;
		this.customer_state = customer_state;
		this.customer_country = customer_country;
		this.customer_telephone = customer_telephone;
		this.customer_email_address = customer_email_address;
		this.customer_address_format_id = customer_address_format_id;
		this.delivery_name = delivery_name;
		this.delivery_company = delivery_company;
		this.delivery_street_address = delivery_street_address;
		this.delivery_suburb = delivery_suburb;
		this.delivery_city = delivery_city;
		this.delivery_postcode = delivery_postcode;
		this.delivery_state = delivery_state;
		this.delivery_country = delivery_country;
		this.delivery_address_format_id = delivery_address_format_id;
		this.delivery_location = delivery_location;
		this.billing_name = billing_name;
		this.billing_company = billing_company;
		this.billing_street_address = billing_street_address;
		this.billing_suburb = billing_suburb;
		this.billing_city = billing_city;
		this.billing_postcode = billing_postcode;
		this.billing_state = billing_state;
		this.billing_country = billing_country;
		this.billing_address_format_id = billing_address_format_id;
		this.payment_method = payment_method;
		this.payment_module_code = payment_module_code;
		this.shipping_method = shipping_method;
		this.shipping_module_code = shipping_module_code;
		this.coupon_code = coupon_code;
		this.cc_type = cc_type;
		this.cc_owner = cc_owner;
		this.cc_number = cc_number;
		this.cc_expires = cc_expires;
		this.cc_cvv = cc_cvv;
		this.last_modified = last_modified;
		this.date_purchased = date_purchased;
		this.order_status = order_status;
		this.order_date_finished = order_date_finished;
		this.currency = currency;
		this.currency_value = currency_value;
		this.order_total = order_total;
		this.order_tax = order_tax;
		this.shop_id = shop_id;
		this.delivery_method = delivery_method;
		this.delivery_time = delivery_time;
		this.ip_address = ip_address;
		this.ref = ref;
		this.order_detail = order_detail;
		this.payment_detail = payment_detail;
		this.attrs = attrs;
	}
	/**
	 * Replaces only order_id. On an object that is already filled, every other field, including
	 * attrs and its cached parse, is left as it was.
	 */
	protected void init(String order_id) {
		this.order_id = order_id;
	}

	/**
	 * Plain accessors follow; each setter stores its argument as given, and only setAttrs has a
	 * side effect.
	 */
	public String getSite() {return site;}
	public void setSite(String site) {this.site = site;}
	public String getOrder_id() {return order_id;}
	public void setOrder_id(String order_id) {this.order_id = order_id;}
	public String getCustomer_id() {return customer_id;}
	public void setCustomer_id(String customer_id) {this.customer_id = customer_id;}
	public String getCustomer_name() {return customer_name;}
	public void setCustomer_name(String customer_name) {this.customer_name = customer_name;}
	public String getCustomer_company() {return customer_company;}
	public void setCustomer_company(String customer_company) {this.customer_company = customer_company;}
	public String getCustomer_street_address() {return customer_street_address;}
	public void setCustomer_street_address(String customer_street_address) {this.customer_street_address = customer_street_address;}
	public String getCustomer_suburb() {return customer_suburb;}
	public void setCustomer_suburb(String customer_suburb) {this.customer_suburb = customer_suburb;}
	public String getCustomer_city() {return customer_city;}
	public void setCustomer_city(String customer_city) {this.customer_city = customer_city;}
	public String getCustomer_postcode() {return customer_postcode;}
	public void setCustomer_postcode(String customer_postcode) {this.customer_postcode = customer_postcode;}
	public String getCustomer_state() {return customer_state;}
	public void setCustomer_state(String customer_state) {this.customer_state = customer_state;}
	public String getCustomer_country() {return customer_country;}
	public void setCustomer_country(String customer_country) {this.customer_country = customer_country;}
	public String getCustomer_telephone() {return customer_telephone;}
	public void setCustomer_telephone(String customer_telephone) {this.customer_telephone = customer_telephone;}
	public String getCustomer_email_address() {return customer_email_address;}
	public void setCustomer_email_address(String customer_email_address) {this.customer_email_address = customer_email_address;}
	/**
	 * The int and double accessors can never yield null; an unset value reads as 0 or 0.0.
	 */
	public int getCustomer_address_format_id() {return customer_address_format_id;}
	public void setCustomer_address_format_id(int customer_address_format_id) {this.customer_address_format_id = customer_address_format_id;}
	public String getDelivery_name() {return delivery_name;}
	public void setDelivery_name(String delivery_name) {this.delivery_name = delivery_name;}
	public String getDelivery_company() {return delivery_company;}
	public void setDelivery_company(String delivery_company) {this.delivery_company = delivery_company;}
	public String getDelivery_street_address() {return delivery_street_address;}
	public void setDelivery_street_address(String delivery_street_address) {this.delivery_street_address = delivery_street_address;}
	public String getDelivery_suburb() {return delivery_suburb;}
	public void setDelivery_suburb(String delivery_suburb) {this.delivery_suburb = delivery_suburb;}
	public String getDelivery_city() {return delivery_city;}
	public void setDelivery_city(String delivery_city) {this.delivery_city = delivery_city;}
	public String getDelivery_postcode() {return delivery_postcode;}
	public void setDelivery_postcode(String delivery_postcode) {this.delivery_postcode = delivery_postcode;}
	public String getDelivery_state() {return delivery_state;}
	public void setDelivery_state(String delivery_state) {this.delivery_state = delivery_state;}
	public String getDelivery_country() {return delivery_country;}
	public void setDelivery_country(String delivery_country) {this.delivery_country = delivery_country;}
	public int getDelivery_address_format_id() {return delivery_address_format_id;}
	public void setDelivery_address_format_id(int delivery_address_format_id) {this.delivery_address_format_id = delivery_address_format_id;}
	public String getDelivery_location() {return delivery_location;}
	public void setDelivery_location(String delivery_location) {this.delivery_location = delivery_location;}
	public String getBilling_name() {return billing_name;}
	public void setBilling_name(String billing_name) {this.billing_name = billing_name;}
	public String getBilling_company() {return billing_company;}
	public void setBilling_company(String billing_company) {this.billing_company = billing_company;}
	public String getBilling_street_address() {return billing_street_address;}
	public void setBilling_street_address(String billing_street_address) {this.billing_street_address = billing_street_address;}
	public String getBilling_suburb() {return billing_suburb;}
	public void setBilling_suburb(String billing_suburb) {this.billing_suburb = billing_suburb;}
	public String getBilling_city() {return billing_city;}
	public void setBilling_city(String billing_city) {this.billing_city = billing_city;}
	public String getBilling_postcode() {return billing_postcode;}
	public void setBilling_postcode(String billing_postcode) {this.billing_postcode = billing_postcode;}
	public String getBilling_state() {return billing_state;}
	public void setBilling_state(String billing_state) {this.billing_state = billing_state;}
	public String getBilling_country() {return billing_country;}
	public void setBilling_country(String billing_country) {this.billing_country = billing_country;}
	public int getBilling_address_format_id() {return billing_address_format_id;}
	public void setBilling_address_format_id(int billing_address_format_id) {this.billing_address_format_id = billing_address_format_id;}
	public String getPayment_method() {return payment_method;}
	public void setPayment_method(String payment_method) {this.payment_method = payment_method;}
	public String getPayment_module_code() {return payment_module_code;}
	public void setPayment_module_code(String payment_module_code) {this.payment_module_code = payment_module_code;}
	public String getShipping_method() {return shipping_method;}
	public void setShipping_method(String shipping_method) {this.shipping_method = shipping_method;}
	public String getShipping_module_code() {return shipping_module_code;}
	public void setShipping_module_code(String shipping_module_code) {this.shipping_module_code = shipping_module_code;}
	public String getCoupon_code() {return coupon_code;}
	public void setCoupon_code(String coupon_code) {this.coupon_code = coupon_code;}
	/**
	 * Card getters return the raw stored strings; only toString hides the number and CVV.
	 */
	public String getCc_type() {return cc_type;}
	public void setCc_type(String cc_type) {this.cc_type = cc_type;}
	public String getCc_owner() {return cc_owner;}
	public void setCc_owner(String cc_owner) {this.cc_owner = cc_owner;}
	public String getCc_number() {return cc_number;}
	public void setCc_number(String cc_number) {this.cc_number = cc_number;}
	public String getCc_expires() {return cc_expires;}
	public void setCc_expires(String cc_expires) {this.cc_expires = cc_expires;}
	public String getCc_cvv() {return cc_cvv;}
	public void setCc_cvv(String cc_cvv) {this.cc_cvv = cc_cvv;}
	/**
	 * Timestamp accessors hand out and keep the caller's own Timestamp object, which is mutable,
	 * so later changes to it show up in this order.
	 */
	public Timestamp getLast_modified() {return last_modified;}
	public void setLast_modified(Timestamp last_modified) {this.last_modified = last_modified;}
	public Timestamp getDate_purchased() {return date_purchased;}
	public void setDate_purchased(Timestamp date_purchased) {this.date_purchased = date_purchased;}
	/**
	 * Any string is accepted as status; the only value known here is the initial "new".
	 */
	public String getOrder_status() {return order_status;}
	public void setOrder_status(String order_status) {this.order_status = order_status;}
	public Timestamp getOrder_date_finished() {return order_date_finished;}
	public void setOrder_date_finished(Timestamp order_date_finished) {this.order_date_finished = order_date_finished;}
	public String getCurrency() {return currency;}
	public void setCurrency(String currency) {this.currency = currency;}
	public double getCurrency_value() {return currency_value;}
	public void setCurrency_value(double currency_value) {this.currency_value = currency_value;}
	public double getOrder_total() {return order_total;}
	public void setOrder_total(double order_total) {this.order_total = order_total;}
	public double getOrder_tax() {return order_tax;}
	public void setOrder_tax(double order_tax) {this.order_tax = order_tax;}
	public String getShop_id() {return shop_id;}
	public void setShop_id(String shop_id) {this.shop_id = shop_id;}
	public String getDelivery_method() {return delivery_method;}
	public void setDelivery_method(String delivery_method) {this.delivery_method = delivery_method;}
	public Timestamp getDelivery_time() {return delivery_time;}
	public void setDelivery_time(Timestamp delivery_time) {this.delivery_time = delivery_time;}
	public String getIp_address() {return ip_address;}
	public void setIp_address(String ip_address) {this.ip_address = ip_address;}
	public String getRef() {return ref;}
	public void setRef(String ref) {this.ref = ref;}
	public String getOrder_detail() {return order_detail;}
	public void setOrder_detail(String order_detail) {this.order_detail = order_detail;}
	public String getPayment_detail() {return payment_detail;}
	public void setPayment_detail(String payment_detail) {this.payment_detail = payment_detail;}
	/**
	 * After a SET call this returns the re-serialized JSON, so it always reflects the latest
	 * GET/SET view once SET has run.
	 */
	public String getAttrs() {return attrs;}
	/**
	 * Clearing the cache makes the next GET or SET reparse the new string. For example, after GET
	 * has cached {"a":1}, setAttrs("{\"a\":2}") followed by GET("a") gives 2 rather than the stale
	 * 1.
	 */
	public void setAttrs(String attrs) {this.attrs = attrs; _ATTRS_ = null;}

	/**
	 * Builds "{name=value|name=value|...}" in field declaration order. StringBuffer.append prints
	 * a null String or Timestamp as the text "null", so an empty-constructed order starts
	 * "{site=|order_id=null|customer_id=null|customer_name=|...".
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer("{");
		buffer.append("site").append('=').append(site).append('|');
		buffer.append("order_id").append('=').append(order_id).append('|');
		buffer.append("customer_id").append('=').append(customer_id).append('|');
		buffer.append("customer_name").append('=').append(customer_name).append('|');
		buffer.append("customer_company").append('=').append(customer_company).append('|');
		buffer.append("customer_street_address").append('=').append(customer_street_address).append('|');
		buffer.append("customer_suburb").append('=').append(customer_suburb).append('|');
		buffer.append("customer_city").append('=').append(customer_city).append('|');
		buffer.append("customer_postcode").append('=').append(customer_postcode).append('|');
		buffer.append("customer_state").append('=').append(customer_state).append('|');
		buffer.append("customer_country").append('=').append(customer_country).append('|');
		buffer.append("customer_telephone").append('=').append(customer_telephone).append('|');
		buffer.append("customer_email_address").append('=').append(customer_email_address).append('|');
		buffer.append("customer_address_format_id").append('=').append(customer_address_format_id).append('|');
		buffer.append("delivery_name").append('=').append(delivery_name).append('|');
		buffer.append("delivery_company").append('=').append(delivery_company).append('|');
		buffer.append("delivery_street_address").append('=').append(delivery_street_address).append('|');
		buffer.append("delivery_suburb").append('=').append(delivery_suburb).append('|');
		buffer.append("delivery_city").append('=').append(delivery_city).append('|');
		buffer.append("delivery_postcode").append('=').append(delivery_postcode).append('|');
		buffer.append("delivery_state").append('=').append(delivery_state).append('|');
		buffer.append("delivery_country").append('=').append(delivery_country).append('|');
		buffer.append("delivery_address_format_id").append('=').append(delivery_address_format_id).append('|');
		buffer.append("delivery_location").append('=').append(delivery_location).append('|');
		buffer.append("billing_name").append('=').append(billing_name).append('|');
		buffer.append("billing_company").append('=').append(billing_company).append('|');
		buffer.append("billing_street_address").append('=').append(billing_street_address).append('|');
		buffer.append("billing_suburb").append('=').append(billing_suburb).append('|');
		buffer.append("billing_city").append('=').append(billing_city).append('|');
		buffer.append("billing_postcode").append('=').append(billing_postcode).append('|');
		buffer.append("billing_state").append('=').append(billing_state).append('|');
		buffer.append("billing_country").append('=').append(billing_country).append('|');
		buffer.append("billing_address_format_id").append('=').append(billing_address_format_id).append('|');
		buffer.append("payment_method").append('=').append(payment_method).append('|');
		buffer.append("payment_module_code").append('=').append(payment_module_code).append('|');
		buffer.append("shipping_method").append('=').append(shipping_method).append('|');
		buffer.append("shipping_module_code").append('=').append(shipping_module_code).append('|');
		buffer.append("coupon_code").append('=').append(coupon_code).append('|');
		buffer.append("cc_type").append('=').append(cc_type).append('|');
		buffer.append("cc_owner").append('=').append(cc_owner).append('|');
		// The ternary yields a String, so a null number prints "null" and any other value, even
		// "", prints as exactly four asterisks, hiding its length too.
		buffer.append("cc_number").append('=').append(cc_number == null ? null : "****").append('|');
		buffer.append("cc_expires").append('=').append(cc_expires).append('|');
		// Same masking as the card number, with three asterisks whatever the CVV's length.
		buffer.append("cc_cvv").append('=').append(cc_cvv == null ? null : "***").append('|');
		buffer.append("last_modified").append('=').append(last_modified).append('|');
		buffer.append("date_purchased").append('=').append(date_purchased).append('|');
		buffer.append("order_status").append('=').append(order_status).append('|');
		buffer.append("order_date_finished").append('=').append(order_date_finished).append('|');
		buffer.append("currency").append('=').append(currency).append('|');
		// Doubles go through the standard double-to-text conversion, so 0 prints as "0.0" and 12.5
		// as "12.5", with no currency rounding.
		buffer.append("currency_value").append('=').append(currency_value).append('|');
		buffer.append("order_total").append('=').append(order_total).append('|');
		buffer.append("order_tax").append('=').append(order_tax).append('|');
		buffer.append("shop_id").append('=').append(shop_id).append('|');
		buffer.append("delivery_method").append('=').append(delivery_method).append('|');
		buffer.append("delivery_time").append('=').append(delivery_time).append('|');
		buffer.append("ip_address").append('=').append(ip_address).append('|');
		buffer.append("ref").append('=').append(ref).append('|');
		buffer.append("order_detail").append('=').append(order_detail).append('|');
		buffer.append("payment_detail").append('=').append(payment_detail).append('|');
		// The last pair ends with '}' instead of '|', so the output has no trailing separator.
		buffer.append("attrs").append('=').append(attrs).append('}');
		return buffer.toString();
	}
	/**
	 * Builds a fresh JSONObject on every call by passing each field, its field-name key and the
	 * caller's names array to Misc.toJS, which decides what lands in the object. Keys match the
	 * names used by toString, and card fields are handed over unmasked.
	 */
	public JSONObject toJSONObject(String[] names) {
		JSONObject object = new JSONObject();
		Misc.toJS(object, names, "site", site);
		Misc.toJS(object, names, "order_id", order_id);
		Misc.toJS(object, names, "customer_id", customer_id);
		Misc.toJS(object, names, "customer_name", customer_name);
		Misc.toJS(object, names, "customer_company", customer_company);
		Misc.toJS(object, names, "customer_street_address", customer_street_address);
		Misc.toJS(object, names, "customer_suburb", customer_suburb);
		Misc.toJS(object, names, "customer_city", customer_city);
		Misc.toJS(object, names, "customer_postcode", customer_postcode);
		Misc.toJS(object, names, "customer_state", customer_state);
		Misc.toJS(object, names, "customer_country", customer_country);
		Misc.toJS(object, names, "customer_telephone", customer_telephone);
		Misc.toJS(object, names, "customer_email_address", customer_email_address);
		// Ints, doubles and Timestamps reach Misc.toJS as their own types, so any conversion of
		// them to JSON values happens there.
		Misc.toJS(object, names, "customer_address_format_id", customer_address_format_id);
		Misc.toJS(object, names, "delivery_name", delivery_name);
		Misc.toJS(object, names, "delivery_company", delivery_company);
		Misc.toJS(object, names, "delivery_street_address", delivery_street_address);
		Misc.toJS(object, names, "delivery_suburb", delivery_suburb);
		Misc.toJS(object, names, "delivery_city", delivery_city);
		Misc.toJS(object, names, "delivery_postcode", delivery_postcode);
		Misc.toJS(object, names, "delivery_state", delivery_state);
		Misc.toJS(object, names, "delivery_country", delivery_country);
		Misc.toJS(object, names, "delivery_address_format_id", delivery_address_format_id);
		Misc.toJS(object, names, "delivery_location", delivery_location);
		Misc.toJS(object, names, "billing_name", billing_name);
		Misc.toJS(object, names, "billing_company", billing_company);
		Misc.toJS(object, names, "billing_street_address", billing_street_address);
		Misc.toJS(object, names, "billing_suburb", billing_suburb);
		Misc.toJS(object, names, "billing_city", billing_city);
		Misc.toJS(object, names, "billing_postcode", billing_postcode);
		Misc.toJS(object, names, "billing_state", billing_state);
		Misc.toJS(object, names, "billing_country", billing_country);
		Misc.toJS(object, names, "billing_address_format_id", billing_address_format_id);
		Misc.toJS(object, names, "payment_method", payment_method);
		Misc.toJS(object, names, "payment_module_code", payment_module_code);
		Misc.toJS(object, names, "shipping_method", shipping_method);
		Misc.toJS(object, names, "shipping_module_code", shipping_module_code);
		Misc.toJS(object, names, "coupon_code", coupon_code);
		Misc.toJS(object, names, "cc_type", cc_type);
		Misc.toJS(object, names, "cc_owner", cc_owner);
		Misc.toJS(object, names, "cc_number", cc_number);
		Misc.toJS(object, names, "cc_expires", cc_expires);
		Misc.toJS(object, names, "cc_cvv", cc_cvv);
		// The three Timestamp fields may be null here, so Misc.toJS receives null for an unset
		// date.
		Misc.toJS(object, names, "last_modified", last_modified);
		Misc.toJS(object, names, "date_purchased", date_purchased);
		Misc.toJS(object, names, "order_status", order_status);
		Misc.toJS(object, names, "order_date_finished", order_date_finished);
		Misc.toJS(object, names, "currency", currency);
		Misc.toJS(object, names, "currency_value", currency_value);
		Misc.toJS(object, names, "order_total", order_total);
		Misc.toJS(object, names, "order_tax", order_tax);
		Misc.toJS(object, names, "shop_id", shop_id);
		Misc.toJS(object, names, "delivery_method", delivery_method);
		Misc.toJS(object, names, "delivery_time", delivery_time);
		Misc.toJS(object, names, "ip_address", ip_address);
		Misc.toJS(object, names, "ref", ref);
		Misc.toJS(object, names, "order_detail", order_detail);
		Misc.toJS(object, names, "payment_detail", payment_detail);
		// attrs is passed as its JSON text, not as the parsed object, so a caller sees a string
		// value under "attrs".
		Misc.toJS(object, names, "attrs", attrs);
		return object;
	}

	// lazily parsed view of the attrs JSON string
	private transient JSONObject _ATTRS_;
	/**
	 * Returns the value stored under key in the parsed attrs, or null when attrs counts as empty
	 * to Validator.empty, when it fails to parse, or when the key is absent. For example, with
	 * attrs {"gift":true}, GET("gift") returns true and GET("note") returns null.
	 */
	public Object GET(String key) {
		// The cache is cleared by setAttrs but not by init. Once _ATTRS_ is built, a later direct
		// change to the attrs string is not seen here until a new Order is made, or until this
		// object is deserialized, since _ATTRS_ is transient.
		if (_ATTRS_ == null && !Validator.empty(attrs)) {
			// A parse failure only prints the stack trace and leaves the cache null, so every
			// later GET retries the same parse and fails again until attrs is replaced.
			try {
				_ATTRS_ = JSONObject.fromObject(attrs);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// opt yields null for a missing key instead of throwing, which keeps absent keys and
		// unparsable attrs indistinguishable to the caller.
		return _ATTRS_ == null ? null : _ATTRS_.opt(key);
	}
	/**
	 * Sets or removes one attribute and writes the whole object back into attrs. Unlike GET, it
	 * always ends with a usable cache: empty attrs start a new object, and unparsable attrs are
	 * replaced by an empty one.
	 */
	public void SET(String key, Object value) {
		if (_ATTRS_ == null) {
			try {
				// Reuses an existing cache without looking at attrs again, which is why setAttrs
				// must clear the cache when the string changes.
				_ATTRS_ = Validator.empty(attrs) ? new JSONObject() : JSONObject.fromObject(attrs);
			} catch (Exception e) {
				System.err.println("NOT JSON " + attrs);
				e.printStackTrace();
				// Falling back to an empty object means the old unparsable text is lost when attrs
				// is rewritten at the end of this call. For example, attrs "abc" followed by
				// SET("k", 1) leaves attrs holding just the k entry.
				_ATTRS_ = new JSONObject();
			}
		}
		// Both a null value and the literal string "null" delete the key rather than storing it.
		// SET("note", "null") therefore removes "note", and removing a key that is absent changes
		// nothing.
		if (value == null || "null".equals(value)) {
			_ATTRS_.remove(key);
		} else {
			_ATTRS_.put(key, value);
		}
		// Re-serializing after every change keeps attrs and the cache in step, so getAttrs,
		// toString and toJSONObject all see the edit. For example, attrs {"a":1} after SET("b",
		// "x") holds both a and b.
		attrs = _ATTRS_.toString();
	}
}
