/*
 * Wraps Stripe customer, charge and refund calls and keeps the charges as a JSON array in a
 * project's charge detail. The form-driven stripe_charge finds the user's stored Stripe customer.
 * On a "pay" submit it may register the submitted card token as a new customer, then charges in
 * cents and returns the outcome in a StripePayment. add_charge appends such records to the
 * project, refund reads them back, and bill creates or updates the project's Bill.
 */
package jalvilia.services;

import com.stripe.Stripe;
import com.stripe.model.Charge;
import com.stripe.model.Customer;

import jalvilia.components.Bill;
import jalvilia.components.BillDAO;
import jalvilia.components.Docset;
import jalvilia.components.DocsetDAO;
import jalvilia.components.Project;
import jalvilia.components.ProjectDAO;

import fd.util.Config;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import javax.inject.Inject;

import mm.app.components.User;
import mm.app.components.UserDAO;
import mm.app.ui.StripePayment;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Validator;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service("jalvilia.paymentService")
public class PaymentService {
	static Logger LOG	= LoggerFactory.getLogger(PaymentService.class);
	@Inject private BillDAO         	billDAO;
	@Inject private UserDAO         	userDAO;
	@Inject private ProjectDAO			projectDAO;
	@Inject private DocsetDAO			docsetDAO;
	
	/**
	 * Stripe.apiKey is a static library-wide setting, so each wrapper sets it from the context
	 * right before its request.
	 */
	public synchronized com.stripe.model.Charge stripe_charge (ApplicationContext context, Map<String, Object> params) throws Exception {
		com.stripe.Stripe.apiKey = Config.get_stripe_sk(context);
		return com.stripe.model.Charge.create(params);
	}
	public synchronized com.stripe.model.Customer create_customer (ApplicationContext context, Map<String, Object> params) throws Exception {
		com.stripe.Stripe.apiKey = Config.get_stripe_sk(context);
		return com.stripe.model.Customer.create(params);
	}
	public static synchronized com.stripe.model.Customer get_customer (ApplicationContext context, String id) throws Exception {
		com.stripe.Stripe.apiKey = Config.get_stripe_sk(context);
		return com.stripe.model.Customer.retrieve(id);
	}
	/**
	 * Returns true when any element of the charge detail has FD_PAY_TYPE equal to payment_type; an
	 * empty or missing detail counts as unpaid.
	 */
	private boolean isPayed(Project project, String payment_type) throws IOException {
		if(Validator.empty(project.getCharge_detail()))
			return false;
		
		JSONArray arr = JSONArray.fromObject(project.getCharge_detail());
		if(arr.size()==0)
			return false;

		int size = arr.size();
		for(int i=0; i < size; i++){
			String type = arr.getJSONObject(i).optString("FD_PAY_TYPE",null);
			if(payment_type.equals(type))
				return true;
		}
		return false;
	}
	public StripePayment stripe_charge(ApplicationContext context, Renderer side, Renderer line_item, float amt, String description, String type, String coupon, User me,boolean test) throws IOException{
		StripePayment ret = new StripePayment();
		ret.side = side;
		ret.coupon = coupon;
		ret.description = line_item;

		com.stripe.model.Customer customer = null;

		// The user attribute payment_cid holds the Stripe customer id. If retrieving that customer
		// fails, the error is only logged and the form goes on without a customer.
		String cid = (String)me.GET("payment_cid");
		if(!Validator.empty(cid)){
			try{
				customer = get_customer(context,cid);
				ret.customer = customer;
			} catch (Exception e){
				LOG.error("ERROR while retrive customer "+cid,e);
			}
		}
		if(test)
			ret.card_number = "4242424242424242";
		LOG.info("SUBMIT_BUTTON=="+context.request().getParameter("submit-button"));
		if(context.isSubmit() && "pay".equals(context.request().getParameter("stripe_op"))){
			String token = context.request().getParameter("stripeToken");
			String customer_id = customer==null ? null : customer.getId();

			// With a token, a new Stripe customer is created for the card and its id replaces
			// payment_cid on the user, even when a customer already existed. Without a token, the
			// stored customer, if any, is charged. A failure here returns before any charge is
			// made.
			if(!Validator.empty(token)){
				try{
					Map<String, Object> params = new HashMap<String, Object>();
					params.put("description", "Customer for " +me.getUid()); 
					params.put("card", token); 
					String id = create_customer(context,params).getId();
					me.SET("payment_cid",customer_id = id);
					userDAO.updateAttrs(me);
				} catch (Exception e){
					e.printStackTrace();
					ret.error_message = e.getMessage();
					return ret;
				}
			}
			try{
				Map<String, Object> params = new HashMap<String, Object>();
				// Stripe takes amounts in the smallest currency unit, so dollars become truncated
				// cents; for example, 12.5 becomes 1250.
				params.put("amount", (int)(amt*100));
				params.put("currency", "usd");
				params.put("description", description);
				params.put("customer", customer_id);
				com.stripe.model.Charge charge = stripe_charge(context,params);

				// This record is what add_charge stores on the project, and refund later reads its
				// id field.
				ret.charge_info = new JSONObject();
				ret.charge_info.put("id",charge.getId());
				ret.charge_info.put("coupon",coupon);
				ret.charge_info.put("type",type);
				ret.charge_info.put("customer",customer_id);
				ret.charge_info.put("amt",(int)(amt*100));
			} catch (Exception e){
				e.printStackTrace();
				ret.error_message = e.getMessage();
				return ret;
			}
		}
		return ret;
	}
	/**
	 * Appends charge to the project's charge array, starting a new array when the detail is empty,
	 * and saves the whole array back as text.
	 */
	public JSONArray add_charge(Project project, JSONObject charge) throws IOException {
		JSONArray details = get_payment_details(project.getCharge_detail());

		if(details==null)
			details = new JSONArray();

		details.add(charge);
		projectDAO.setCharge(project.getPid(), details.toString());

		return details;
	}
	/**
	 * Refunds every charge id recorded on the project and returns null when nothing is recorded. A
	 * charge that fails to load or refund is logged and left out of the returned list.
	 */
	public Collection<com.stripe.model.Charge> refund(Project p) throws IOException{
		JSONArray arr = get_payment_details(p.getCharge_detail());
		if(arr==null)
			return null;

		Collection<com.stripe.model.Charge> ret = new LinkedList<com.stripe.model.Charge>();

		int size = arr.size();
		for(int i=0; i < size; i++){
			try {
				String id = arr.getJSONObject(i).getString("id");
				com.stripe.model.Charge ch = com.stripe.model.Charge.retrieve(id);
				LOG.info("REFUND====="+id);
				ch.refund();
				ret.add(ch);
			} catch(Exception e){
				LOG.error("Can not pay ", e);
			}
		}
		return ret;
	}
	public JSONArray get_payment_details(String s){
		if(Validator.empty(s))
			return null;
		
		return JSONArray.fromObject(s);
	}
	/**
	 * Returns 0 when any entry has type "FD" and a non-negative amt; otherwise, including when the
	 * array is null, it returns 9900.
	 */
	private int get_fd_charge(JSONArray charge_detail, Project p){
		if(charge_detail == null)
			return 9900;
		
		int size = charge_detail.size();
		for(int i=0; i < size; i++){
			JSONObject obj = charge_detail.getJSONObject(i);
			if("FD".equals(obj.optString("type","")) && obj.getInt("amt") >= 0)
				return 0;
		}
		return 9900;
	}
	/**
	 * Returns null without billing when the amount is not positive or a PROCESS_FEE payment is
	 * already recorded. The bill's id is the project pid, and a failed insert falls back to
	 * update. A failed update is only printed, and the bill is still returned.
	 */
	public Bill bill(Project project,float amount_in_usd, String description) throws Exception {
		LOG.info("AMOUNT===="+amount_in_usd);
		if(amount_in_usd <= 0 || isPayed(project,"PROCESS_FEE"))
			return null;
		
		Docset docset = docsetDAO.findByPKUUID(project.getSid());
		String cid = docset.getCid();
		
		Bill b = new Bill();
		b.setId(project.getPid());
		b.setTid("");
		b.setPid(project.getPid());
		b.setCreatedBy(project.getUid());
		b.setCompany(docset.getCid());
		b.setPayto(cid);
		b.setProcessing_fee(0);
		b.setAsk_amount(amount_in_usd);
		b.setType("");
		b.setName(description);
		b.setDescription("");
		try {
			billDAO.insert(b);
		} catch (Exception e){
			try {
				billDAO.update(b);
			} catch (Exception e1){
				e1.printStackTrace();
			}
		}
		return b;
	}
}
