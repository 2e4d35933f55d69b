/*
 * Gives code that cannot receive injection a static way to reach the application's DAOs and
 * services. Spring creates one bean named "mm.services", and its @Inject setters copy each
 * injected object into a static field; static methods then read those fields from anywhere. Most
 * methods hand straight off to one DAO or service. A few add their own logic: choosing between
 * generated ids and human-readable ids, building favourite-list keys, expanding a shop's
 * featured-item setting, and picking a location from a user's addresses. The static fields stay
 * null until Spring has built this bean, so no static method may be called before the application
 * context is ready.
 */
package mm.app.services;

import java.io.File;
import java.io.InputStream;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.servlet.http.HttpServletResponse;

import mm.app.components.ActionDAO;
import mm.app.components.ActionEventDAO;
import mm.app.components.ActivityLogDAO;
import mm.app.components.Address;
import mm.app.components.AddressDAO;
import mm.app.components.AppointmentAttendeeDAO;
import mm.app.components.AppointmentDAO;
import mm.app.components.CacheDAO;
import mm.app.components.CommentDAO;
import mm.app.components.DesignatedUserDAO;
import mm.app.components.EmailDAO;
import mm.app.components.ErrorLogDAO;
import mm.app.components.FeaturedDAO;
import mm.app.components.GroupDAO;
import mm.app.components.GroupMemberDAO;
import mm.app.components.GroupMemberRequestDAO;
import mm.app.components.ItemList;
import mm.app.components.ItemListDAO;
import mm.app.components.ListMemberDAO;
import mm.app.components.MediaDAO;
import mm.app.components.Order;
import mm.app.components.OrderDAO;
import mm.app.components.Product;
import mm.app.components.ProductDAO;
import mm.app.components.ServiceDAO;
import mm.app.components.Shop;
import mm.app.components.ShopDAO;
import mm.app.components.SitePropertyDAO;
import mm.app.components.Story;
import mm.app.components.StoryDAO;
import mm.app.components.TimeEntryDAO;
import mm.app.components.TransactionFeedback;
import mm.app.components.TransactionFeedbackDAO;
import mm.app.components.User;
import mm.app.components.UserConnection;
import mm.app.components.UserConnectionDAO;
import mm.app.components.UserDAO;
import mm.app.components.UserDataDAO;
import mm.app.components.WorkflowStepDAO;
import mm.app.util.Config;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.application.IDGenerator;
import mm.util.Validator;
import mm.util.v.SI;
import mm.util.v.SS;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cache.ehcache.EhCacheCacheManager;
import org.springframework.cache.ehcache.EhCacheManagerFactoryBean;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;

@Service("mm.services")
public class Services {

	static Logger LOG = LoggerFactory.getLogger(Services.class);

	private static UploadService uploadService;

	private static ShopService shopService;

	private static UserService userService;

	private static ListMemberDAO listMemberDAO;

	static ProductDAO productDAO;

	static ShopDAO shopDAO;

	static TransactionFeedbackDAO transactionFeedbackDAO;

	static UserDAO userDAO;

	static GroupDAO groupDAO;

	static GroupMemberDAO groupMemberDAO;

	static GroupMemberRequestDAO groupMemberRequestDAO;

	static CacheDAO cacheDAO;

	static UserDataDAO userDataDAO;

	static DesignatedUserDAO designatedUserDAO;

	static ActionEventDAO actionEventDAO;

	static OrderDAO orderDAO;

	static StoryDAO storyDAO;

	static CommentDAO commentDAO;

	static ItemListDAO itemListDAO;

	static ServiceDAO serviceDAO;

	static AddressDAO addressDAO;

	static SitePropertyDAO sitePropertyDAO;

	static UserConnectionDAO userConnectionDAO;

	static ActivityLogDAO activityLogDAO;

	private static EhCacheCacheManager cacheManager;

	private static FeaturedDAO featuredDAO;

	private static WorkflowStepDAO workflowStepDAO;

	static ActionDAO actionDAO;

	static TimeEntryDAO timeEntryDAO;

	private static MediaDAO mediaDAO;

	private static AppointmentDAO appointmentDAO;

	private static AppointmentAttendeeDAO appointmentAttendeeDAO;

	private static ErrorLogDAO errorLogDAO;

	private static EmailDAO emailDAO;

	private static CartService cartService;

	/**
	 * Instance setter writing a static field: Spring injects into the bean instance, and the value
	 * becomes visible to every static caller.
	 */
	@Inject
	public void setUploadService(UploadService uploadService) {
		Services.uploadService = uploadService;
	}

	public static UploadService uploadService(){
		return uploadService;
	}

	@Inject
	public void setShopService(ShopService shopService) {
		Services.shopService = shopService;
	}

	@Inject
	public void setUserService(UserService userService) {
		Services.userService = userService;
	}

	/**
	 * Supplies the ListMemberDAO behind isFavorite and the list-member queries, even though the
	 * setter's name differs from the field's.
	 */
	@Inject
	public void setLMService(ListMemberDAO listMemberDAO) {
		Services.listMemberDAO = listMemberDAO;
	}

	@Inject
	public void setProductDAO(ProductDAO productDAO) {
		Services.productDAO = productDAO;
	}
	
	public static ProductDAO productDAO(){
		return productDAO;
	}

	@Inject
	public void setShopDAO(ShopDAO shopDAO) {
		Services.shopDAO = shopDAO;
	}

	@Inject
	public void setTransactionFeedbackDAO(TransactionFeedbackDAO transactionFeedbackDAO) {
		Services.transactionFeedbackDAO = transactionFeedbackDAO;
	}

	@Inject
	public void setUserDAO(UserDAO userDAO) {
		Services.userDAO = userDAO;
	}

	public static UserDAO userDAO(){
		return userDAO;
	}

	@Inject
	public void setGroupDAO(GroupDAO groupDAO) {
		Services.groupDAO = groupDAO;
	}
	public static GroupDAO groupDAO(){
		return groupDAO;
	}

	@Inject
	public void setGroupMemberDAO(GroupMemberDAO groupMemberDAO) {
		Services.groupMemberDAO = groupMemberDAO;
	}
	public static GroupMemberDAO groupMemberDAO(){
		return groupMemberDAO;
	}

	@Inject
	public void setGroupMemberRequestDAO(GroupMemberRequestDAO groupMemberRequestDAO) {
		Services.groupMemberRequestDAO = groupMemberRequestDAO;
	}

	public static GroupMemberRequestDAO groupMemberRequestDAO(){
		return groupMemberRequestDAO;
	}

	@Inject
	public void setCacheDAO(CacheDAO cacheDAO) {
		Services.cacheDAO = cacheDAO;
	}

	public static CacheDAO cacheDAO(){
		return cacheDAO;
	}

	@Inject
	public void setUserDataDAO(UserDataDAO userDataDAO) {
		Services.userDataDAO = userDataDAO;
	}

	public static UserDataDAO userDataDAO(){
		return userDataDAO;
	}

	@Inject
	public void setDesignatedUserDAO(DesignatedUserDAO designatedUserDAO) {
		Services.designatedUserDAO = designatedUserDAO;
	}

	public static DesignatedUserDAO designatedUserDAO(){
		return designatedUserDAO;
	}

	@Inject
	public void setActionEventDAO(ActionEventDAO actionEventDAO) {
		Services.actionEventDAO = actionEventDAO;
	}

	public static ActionEventDAO actionEventDAO(){
		return actionEventDAO;
	}

	@Inject
	public void setOrderDAO(OrderDAO orderDAO) {
		Services.orderDAO = orderDAO;
	}

	@Inject
	public void setStoryDAO(StoryDAO storyDAO) {
		Services.storyDAO = storyDAO;
	}

	public static StoryDAO storyDAO(){
		return storyDAO;
	}

	@Inject
	public void setCommentDAO(CommentDAO commentDAO) {
		Services.commentDAO = commentDAO;
	}

	public static CommentDAO commentDAO(){
		return commentDAO;
	}

	@Inject
	public void setItemListDAO(ItemListDAO itemListDAO) {
		Services.itemListDAO = itemListDAO;
	}

	public static ItemListDAO itemListDAO(){
		return itemListDAO;
	}

	@Inject
	public void setServiceDAO(ServiceDAO serviceDAO) {
		Services.serviceDAO = serviceDAO;
	}

	@Inject
	public void setAddressDAO(AddressDAO addressDAO) {
		Services.addressDAO = addressDAO;
	}
	
	@Inject
	public void setSitePropertyDAO(SitePropertyDAO sitePropertyDAO) {
		Services.sitePropertyDAO = sitePropertyDAO;
	}
	
	@Inject
	public void setUserConnectionDAO(UserConnectionDAO userConnectionDAO) {
		Services.userConnectionDAO = userConnectionDAO;
	}
	
	@Inject
	public void setActivityLogDAO(ActivityLogDAO activityLogDAO) {
		Services.activityLogDAO = activityLogDAO;
	}

	public static ActivityLogDAO activityLogDAO() {
		return activityLogDAO;
	}
	
	@Inject
	private void setCMF(EhCacheManagerFactoryBean bean){
		Services.cacheManager = new EhCacheCacheManager(bean.getObject());
	}

	/**
	 * Users are fetched through UserService rather than straight from userDAO.
	 */
	public static User getUser(String id) {
		return userService.getUser(id);
	}

	public static Order getOrder(String id) {
		return orderDAO.findByPKId(id);
	}

	/**
	 * Returns only the primary address; getAddresses4User below returns every address held for the
	 * user.
	 */
	public static Address getAddress4User(String uid) {
		return addressDAO.getPrimaryAddrForUid(uid);
	}
	
	public static List<Address> getAddresses4User(String uid) {
		return addressDAO.getAddrsForUid(uid);
	}

	public static Product getProduct(String pid) {
		return productDAO.findByPKPid(pid);
	}

	public static List<Shop> getShopsByCreator(String creatorId) {
		return shopDAO.findByCreator(creatorId);
	}

	public final static List<Shop> getShopsByAdmin(String adminId) {
		return shopDAO.findByCreator(adminId);
	}

	/**
	 * Paging arguments come as limit then offset here, but as offset then limit in
	 * get_user_stories; callers must match each order.
	 */
	public static List<Story> get_site_stories(String siteId, String type, int limit, int offset) {
		return storyDAO.getSiteStories(siteId, type, limit, offset);
	}

	public static List<Story> get_user_stories(String uid, String type, int offset, int limit) {
		return storyDAO.getUserStories(uid, type, offset, limit);
	}

	public static boolean isFollowing(String followerId, String followeeId) {
		return false;
	}

	public static List<Product> getProducts4Shop(String shopId, String category, int offset, int limit) {
		return productDAO.getProducts4Shop(shopId, category, offset, limit);
	}

	/**
	 * Builds the list key from prefix and pluralised type, e.g. prefix "u1" and type "shop" give
	 * "u1$fav_shops". The result is true only when existsByKey returns exactly 1 for that owner.
	 */
	public static boolean isFavorite(String ownerId, String prefix, String type) {
		String key = prefix + "$fav_" + type + "s";
		return 1 == Services.listMemberDAO.existsByKey(key, ownerId);
	}

	public static List<Shop> getListShops(String listId, int offset, int limit) {
		return listMemberDAO.getListShops(listId, offset, limit);
	}

	public static List<Product> getListProducts(String listId, int offset, int limit) {
		return listMemberDAO.getListProducts(listId, offset, limit);
	}

	public static int countListProducts(String listId) {
		return listMemberDAO.countListProducts(listId);
	}

	/**
	 * Reads the shop's "featured_items" setting, a slash-separated list of product ids, and looks
	 * each one up in order.
	 */
	public static List<Product> getFeaturedProducts(Shop shop) {
		String featured = null;
		// Any exception here, including a null shop, is swallowed and leaves featured null, so the
		// method returns null.
		try {
			featured = shopDAO.getShopConfig(shop.getSid(), "featured_items");
		} catch (Exception ex) {
		}
		// A missing or empty setting gives null, not an empty list.
		if (Validator.empty(featured))
			return null;
		List<Product> list = new LinkedList<Product>();
		// For "p1/p2" this makes two findByPKPid calls. Each entry is whatever that lookup returns
		// for its id.
		for (String pid : featured.split("/")) {
			list.add(productDAO.findByPKPid(pid));
		}
		return list;
	}

	/**
	 * Only a value that IDGenerator recognises as a generated id is mapped to its human-readable
	 * id. Anything else, including a value that is already a hid, comes back unchanged, and so
	 * does an id with no stored hid.
	 */
	public static String getUserHid(String uid) {
		if (IDGenerator.isId(uid)) {
			String hid = userService.getHuidByUid(uid);
			if (hid == null)
				return uid;
			else
				return hid;
		} else
			return uid;
	}

	/**
	 * Same fallback rule as getUserHid, applied to shop ids.
	 */
	public static String getShopHid(String sid) {
		if (IDGenerator.isId(sid)) {
			String hid = shopDAO.getHsidBySid(sid);
			if (hid == null)
				return sid;
			else
				return hid;
		} else
			return sid;
	}

	public static Collection<Shop> getAllShops() {
		return shopDAO.selectAll();
	}

	/**
	 * Accepts either a generated sid or a human-readable hsid and picks the matching lookup.
	 */
	public static Shop getShop(String key) {
		if (IDGenerator.isId(key))
			return shopDAO.findByPKSid(key);
		else
			return shopDAO.findByPKHsid(key);
	}

	public static Story getStory(String key) {
		if (IDGenerator.isId(key))
			return storyDAO.findByPKSid(key);
		else
			return storyDAO.findByPKHsid(key);
	}

	public static String getShopName(String sid) {
		return shopDAO.getNameBySid(sid);
	}

	public static List<SI> countProductsByCategories(String category, String city) {
		return productDAO.countProductsByCategories(category, city);
	}

	public final static void setUserType(String uid, String type) {
		userDAO.setUserType(uid, type);
	}

	public final static List<UserConnection> getUserConnectionByUid(String uid) {
		return userConnectionDAO.getByUid(uid);
	}

	/**
	 * Picks the primary address among the user's addresses and finds the nearest configured
	 * location within Config.MAX_LOCAL_DISTANCE. It writes that location's tree-node id to the
	 * response, or null when none is in range, and returns whether a location was found.
	 */
	public final static boolean setUserLocation(HttpServletResponse response, String uid) {
		Address addr = Config.primary(addressDAO.getAddrsForUid(uid));
		Config.LOC loc = Config.nearest(addr, Config.MAX_LOCAL_DISTANCE);
		Config.setLocation(response, loc == null ? null : loc.getTreeNode().getID());
		return loc != null;
	}

	public final static List<TransactionFeedback> getTxFeedbacksByUser(String uid, int offset, int limit) {
		return transactionFeedbackDAO.getFeedBacksByUser(uid, offset, limit);
	}

	/**
	 * The cast requires the ApplicationUser to be a User; any other implementation throws
	 * ClassCastException. The id is stored as the "PCID" attribute and saved through updateAttrs.
	 */
	public final static void setPaymentCid(ApplicationUser user, String cid) {
		User u = (User) user;
		u.SET("PCID", cid);
		userDAO.updateAttrs(u);
	}

	/**
	 * Reads the same "PCID" attribute from the in-memory user without querying the database.
	 */
	public final static String getPaymentCid(ApplicationUser user) {
		return (String) ((User) user).GET("PCID");
	}

	public final static Shop get_shop(ApplicationContext context) {
		return shopService.get_shop(context);
	}

	public final static Shop get_shop(String id) {
		return shopService.get_shop(id);
	}

	public static Map<String, Integer> getProductCategories(Shop shop) {
		return shopService.getProductCategories(shop);
	}

	public final static Shop get_shop_4_admin(ApplicationContext context) {
		return shopService.get_shop_4_admin(context);
	}

	public final static List<Shop> getShopsByLocation(String city, ApplicationContext context) {
		return shopService.getShopsByLocation(city, context);
	}

	public final static InputStream getBlob(String table, String id) throws Exception {
		return uploadService.getBlob(table, id);
	}

	public final static void setBlob(String table, String id, File file) throws Exception {
		uploadService.setBlob(table, id, file);
	}

	public static String getSiteProperty(String scope, String name) {
		return sitePropertyDAO.getProperty(scope, name);
	}

	public static void setSiteProperty(String scope, String name, String value) {
		sitePropertyDAO.setProperty(scope, name, value);
	}

	/**
	 * Makes the prefix a LIKE pattern, e.g. "mail." becomes "mail.%"; a prefix that already
	 * contains % is passed through as is. A null prefix throws NullPointerException.
	 */
	public static List<SS> getSitePropertiesByPrefix(String scope, String prefix) {
		if (prefix.indexOf("%") < 0)
			prefix = prefix + "%";
		return sitePropertyDAO.getSitePropertiesByPrefix(scope, prefix);
	}

	public static List<String> getGroupsByGids(String uid, String gids) {
		return userDAO.getGroupsByGids(uid, gids);
	}

	public static mm.app.components.Service getService(String id) {
		return serviceDAO.findByPK(id);
	}

	public static ItemList getItemList(String id) {
		return itemListDAO.findByPKId(id);
	}

	@Inject
	public void setFeaturedDAO(FeaturedDAO featuredDAO) {
		Services.featuredDAO = featuredDAO;
	}

	public static FeaturedDAO featuredDAO() {
		return featuredDAO;
	}

	@Inject
	public void setWorkflowStepDAO(WorkflowStepDAO workflowStepDAO) {
		Services.workflowStepDAO = workflowStepDAO;
	}

	public static WorkflowStepDAO workflowStepDAO() {
		return workflowStepDAO;
	}

	@Inject
	public void setActionDAO(ActionDAO actionDAO) {
		Services.actionDAO = actionDAO;
	}

	public static ActionDAO actionDAO() {
		return actionDAO;
	}

	@Inject
	public void setTimeEntryDAO(TimeEntryDAO timeEntryDAO) {
		Services.timeEntryDAO = timeEntryDAO;
	}

	public static TimeEntryDAO timeEntryDAO() {
		return timeEntryDAO;
	}

	@Inject
	public void setMediaDAO(MediaDAO mediaDAO) {
		Services.mediaDAO = mediaDAO;
	}

	public static MediaDAO mediaDAO() {
		return mediaDAO;
	}

	@Inject
	public void setAppointmentDAO(AppointmentDAO appointmentDAO) {
		Services.appointmentDAO = appointmentDAO;
	}

	public static AppointmentDAO appointmentDAO() {
		return appointmentDAO;
	}

	@Inject
	public void setAppointmentAttendeeDAO(AppointmentAttendeeDAO appointmentAttendeeDAO) {
		Services.appointmentAttendeeDAO = appointmentAttendeeDAO;
	}

	public static AppointmentAttendeeDAO appointmentAttendeeDAO() {
		return appointmentAttendeeDAO;
	}

	@Inject
	public void setErrorLogDAO(ErrorLogDAO errorLogDAO) {
		Services.errorLogDAO = errorLogDAO;
	}
	
	public static ErrorLogDAO errorLogDAO() {
		return errorLogDAO;
	}

	@Inject
	public void setEmailDAO(EmailDAO emailDAO) {
		Services.emailDAO = emailDAO;
	}
	
	public static EmailDAO emailDAO() {
		return emailDAO;
	}

	@Inject
	public void setCartService(CartService cartService) {
		Services.cartService = cartService;
	}
	public static CartService cartService() {
		return cartService;
	}
/// ENV
	private static Environment env;

	@Inject
	public void setEnv(Environment ev) {
		Services.env = ev;
	}

	public static Environment getEnv() {
		return Services.env;
	}

	/**
	 * Returns null when the key cannot be resolved from the Spring Environment.
	 */
	public static String getEnv(String key) {
		return env.getProperty(key);
	}
}
