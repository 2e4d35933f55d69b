/*
 * Stores uploaded media in Amazon S3 when the media's docset or company carries an S3
 * configuration, and otherwise hands each operation to the default upload strategy. Each call
 * builds an Info that resolves the project from the media's sid, then the docset, company and
 * user, and prefers the docset's S3_CONFIG over the company's. Info turns that configuration into
 * a bucket name and an object key and creates its S3 client on first use. Reads that fail against
 * S3 are logged, recorded as errors and retried through the default strategy.
 */
package jalvilia.util;

import com.amazonaws.AmazonClientException;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.AWSCredentialsProviderChain;
import com.amazonaws.auth.EnvironmentVariableCredentialsProvider;
import com.amazonaws.auth.SystemPropertiesCredentialsProvider;
import com.amazonaws.auth.profile.ProfileCredentialsProvider;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;
import com.amazonaws.services.s3.model.GetObjectRequest;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.amazonaws.services.s3.model.S3Object;

import jalvilia.cfg.QA;
import jalvilia.components.Company;
import jalvilia.components.Docset;
import jalvilia.components.Project;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import mm.app.components.Media;
import mm.app.components.User;
import mm.app.controllers.Errors;
import mm.app.services.Services;
import mm.app.services.UploadService;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.util.Validator;

import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class S3FileStrategy extends UploadService.DefaultFileStrategy {
    static Logger LOG = LoggerFactory.getLogger(S3FileStrategy.class);

    private static final String COMPANY_BUCKET_PREFIX = "COM_";
    private static final String PROJECT_PREFIX = "PROJ_";
    private static final String PROJECT_FILE_PREFIX = "PF_";
    private static final Regions DEFAULT_S3_REGION = Regions.US_EAST_1;

	/**
	 * Shared instance; the methods below keep their request data in a fresh Info built by each
	 * call.
	 */
	public static S3FileStrategy INSTANCE = new S3FileStrategy();
	
	@Override
	public InputStream getInputStream(Media media) throws Exception
	{
		Info info = Info.getInfo(media, null);
		// Media without an S3 configuration is read from the default location.
		if (!info.hasS3Config()) return super.getInputStream(media);
		try 
		{
			return info.getS3InputStream(media);
		}
		catch (Exception e)
		{
			String message = "Error getInputStream media=" + media + " Info=" + info;
			LOG.error(message, e);
			// The error is stored under 'S3.GET' with the media id, and then the default read is
			// tried so the caller may still get a file.
			Errors.save_errors(null, message, "S3.GET", media == null? null: media.getId(), e);
			return super.getInputStream(media);
		}
	}
	
	@Override
	public boolean removeFile(String mediaSid) throws Exception {
		// Whether S3 is used depends on the stored media record, which is found by its id.
		Media data = mm.app.services.Services.mediaDAO().findByPKId(mediaSid);
		Info si = Info.getInfo(data, null);
		if (!si.hasS3Config()) return super.removeFile(mediaSid);
		
		// deleteFile reports true whenever deleteObject returns without throwing.
		return si.deleteFile(data);
	}
	
	@Override
	public boolean exists_dir(ApplicationContext p_context)
	{
		Docset docset = (Docset) p_context.get("_DOCSET_");
		Project project = (Project) p_context.get("_PROJECT_");
		
		String intake_state = (String) p_context.get("intake_state");
		String intake_number = (String) p_context.get("intake_number");
		
		LOG.info("Check Exists state=" + intake_state + " case=" + intake_number);
		// Info.exists_dir returns false, so this override answers false for every context; the
		// intake values are only logged.
		Info si = new Info(project,  null, docset, null, p_context);
		
		return si.exists_dir();
	}
	
	@Override
	public String get_sp_config(ApplicationContext p_context)
	{
		Project project = (Project) p_context.get("_PROJECT_");
		Company company = (Company) p_context.get("_COMPANY_");
		Docset docset = (Docset) p_context.get("_DOCSET_");
		User user = (User) p_context.get("_USER_OBJ_");
		
		Info s3_info = new Info(project, company, docset, user, p_context);
		JSONObject s3_config = s3_info.get_s3_config();
		// An empty string, rather than null, tells the caller that there is no S3 configuration.
		return s3_config == null? "": s3_config.toString();
	}
	
	@Override
	public void save_file(final Media media, 
		final String sQuestionNode, 
		final File savedFile, 
		final String sQuestion, 
		final String sTitle,
		final String sDescription,
		final ApplicationContext p_context,
		final String p_file_type,
		final String p_original_file_name) throws IOException
	{
		media.getId();
		UploadService us = Services.uploadService();
		boolean forceScale = Boolean.TRUE == p_context.get("FORCE_SCALE");
		// Only 'img' uploads are scaled, and only when the FORCE_SCALE context flag or the global
		// DO_SCALE_IMG setting asks for it.
		boolean isImage = "img".equals(p_file_type) && (forceScale || ApplicationConfig.DO_SCALE_IMG);
		
		Info info = Info.getInfo(media, null);
		if (!info.hasS3Config()) { super.save_file(media, sQuestionNode, savedFile, sQuestion, sTitle, sDescription, p_context, p_file_type, p_original_file_name); return; }
		// The bucket is checked, and created if missing, before any upload.
		info.ensure_bucket();
		
		if (!isImage) 
		{
			info.saveFile(media, null, savedFile);
			return;
		}
		
		try 
		{
			// Each name is matched by index to the file that scale returns at the same position.
			final String[] size_names = new String[] {"scaled_huge", "scaled_big", "scaled_small", "scaled_tiny"};
			
			File[] sizes = us.scale(p_context, savedFile);
			for (int i = 0; i < sizes.length; i++)
			{
				info.saveFile(media, size_names[i], sizes[i]);
			}
		}
		catch (Exception e)
		{
			// Scaling or upload errors are logged and not rethrown, so the caller sees the save as
			// finished.
			LOG.error("Can not scale image " + savedFile, e);
		}
	}
	

	public static class Info {
		
		private Project project;
		private Company company;
		private Docset docset;
		private User user;
		
		private Media data;
		
		private JSONObject s3_cfg;
		
		private boolean found_bucket;
		
		/**
		 * The project id is the part of the media sid before the first '.', so 'P123.7' gives
		 * 'P123'; a sid without '.' makes substring throw. A context project with a different pid
		 * is dropped, and the project is loaded by pid instead.
		 */
		public static Info getInfo(Media media, ApplicationContext p_context)
		{
			String mediaId = media.getId();
			String sid = media.getSid();
			String pid = sid.substring(0, sid.indexOf("."));
			
			Project project = p_context == null? null: ((Project) p_context.get("_PROJECT_"));
			if (project != null)
			{
				if (!pid.equals(project.getPid()))
				{
					LOG.error("Can not be possible " + project);
					project = null;
				}
			}
			
			if (project == null) project = jalvilia.services.Services.getProject(pid);
			
			LOG.info("MEDIA==" + mediaId + " project=" + project.getPid());
			
			return getInfo(media, project, p_context);
		}
		
		
		
		private static Info getInfo(Media p_media, Project p_project, ApplicationContext p_context)
		{
			Company company = null;
			Docset docset = p_context == null? null: ((Docset) p_context.get("_DOCSET_"));
			User user = p_context == null? null: (User) p_context.get("_USER_");
			
			// The media's own 'docset' and 'uid' fields are used only when there is no project and
			// no docset; the company then comes from that docset.
			if (p_project == null && docset == null)
			{
				String docset_id = (String) p_media.GET("docset");
				String uid = (String) p_media.GET("uid");
				if (!Validator.empty(docset_id)) 
				{
					docset = jalvilia.services.Services.getDocset(docset_id);
				}
				if (docset != null)
				{
					company = jalvilia.services.Services.getCompany(docset.getCid());
				}
				
				if (!Validator.empty(uid)) 
				{
					user = Services.getUser(uid);
				}
			}
			
			Info si = new Info(p_project, company, docset, user, p_context);
			si.data = p_media;
			return si;
		}

		
		/**
		 * Fills each missing piece in turn: the docset from the project's sid, else the company's
		 * default docset from QA; the company from the project's cid; the user from the project's
		 * uid. Each of these fallbacks needs a non-null project.
		 */
		private Info(Project p_project, Company p_company, Docset p_docset, User p_user, ApplicationContext p_context) 
		{
			project = p_project;
			company = p_company;
			docset = p_docset;
			user = p_user;
			
			if (docset == null) docset = jalvilia.services.Services.getDocset(project.getSid());
			if (docset == null) docset = QA.get_default_docset(project.getCid());
			
			if (company == null) company = jalvilia.services.Services.getCompany(project.getCid());
			if (user == null) user = Services.getUser(project.getUid());
			
			
			// A docset S3_CONFIG takes precedence over the company's. When neither exists, s3_cfg
			// stays null, which hasS3Config reports.
			s3_cfg = getDocsetS3Config(docset);
			if (s3_cfg == null) s3_cfg = getCompanyS3Config(company);
		}
		
		public boolean hasS3Config()
		{
			return s3_cfg != null;
		}
		
		/**
		 * The caller receives the S3 object's content stream and should close it, because it holds
		 * the HTTP connection.
		 */
		public InputStream getS3InputStream(Media media) {
			AmazonS3 s3Client = s3();
			String bucketName = get_bucket(media);
			String imageKey = get_key(media);

			S3Object s3Object = s3Client.getObject(new GetObjectRequest(
					bucketName, imageKey));
			System.out.println("Content-Type: "	+ s3Object.getObjectMetadata().getContentType());
			return s3Object.getObjectContent();
		}
		
		public boolean deleteFile(Media media)
		{
			
			String bucketName = get_bucket(media);
			String imageKey = get_key(media);

			s3().deleteObject(bucketName, imageKey);
			return true;
		}
		/**
		 * found_bucket limits the existence check to one per Info, and synchronized stops
		 * concurrent callers on the same Info from both creating the bucket.
		 */
		private synchronized void ensure_bucket()
		{
			if (found_bucket) return;
			AmazonS3 s3 = s3();
			String bucketName = get_bucket(data);
			if (!s3.doesBucketExist(bucketName)) s3.createBucket(bucketName);
			found_bucket = true;
		}
		/**
		 * Bucket and key are derived from data, the media attached by getInfo.
		 */
		public void saveFile(Media media, String suffix, File file)
		{
			AmazonS3 s3 = s3();
			String bucketName = get_bucket(data);
			String name = get_key(data);
			s3.putObject(new PutObjectRequest(bucketName, name, file));
		}
		
		public JSONObject get_s3_config()
		{
			return s3_cfg;
		}
		public boolean exists_dir()
		{
			return false;
		}
		
		private String get_pid()
		{
			return project.getPid();
		}
		
		/**
		 * A configured 'bucket' takes precedence; otherwise the bucket is 'COM_' plus the media's
		 * cid, for example 'COM_42' for cid 42.
		 */
		private String get_bucket(Media media)
		{
			return s3_cfg.optString("bucket", COMPANY_BUCKET_PREFIX + media.getCid());
		}
		/**
		 * Keys are grouped per project: pid 'P123' and media id '55' give 'PROJ_P123/PF_55'.
		 */
		private String get_key(Media media)
		{
			String pid = get_pid();
			return PROJECT_PREFIX + pid + "/" + PROJECT_FILE_PREFIX + media.getId();
		}
		private String get_region()
		{
			return null;
		}
		
		/**
		 * get_region yields null, so the default US_EAST_1 region is used; an unknown region name
		 * would be logged and also fall back to the default.
		 */
		private Region getRegion()
		{
			String region_name = get_region();
			if (!Validator.empty(region_name)) 
			{
				try 
				{
					return Region.getRegion(Regions.valueOf(region_name));
				}
				catch (Exception e) 
				{
					LOG.error("Can not get region " + region_name, e);
				}
			}
			return Region.getRegion(DEFAULT_S3_REGION);
		}
		private AmazonS3 cachedS3 = null;
		/**
		 * One client per Info, built on first use with the resolved region.
		 */
		private AmazonS3 s3() {
			if (cachedS3 == null) cachedS3 = s3(getRegion());
			return cachedS3;
	    }
	    public static AmazonS3 s3(Region region) {
	    	/*
	         * The credentials come from AWS_ACCESS_KEY_ID/AWS_SECRET_ACCESS_KEY,
	         * else aws.accessKeyId/aws.secretKey, else the [default]
	         * credential profile in the credentials file (~/.aws/credentials).
	         */
	        AWSCredentials credentials = null;
	        try {
	            credentials = new AWSCredentialsProviderChain(new EnvironmentVariableCredentialsProvider(), new SystemPropertiesCredentialsProvider(), new ProfileCredentialsProvider()).getCredentials();
	        } catch (Exception e) {
	            throw new AmazonClientException(
	                    "Cannot load the credentials from the credential profiles file. " +
	                    "Please make sure that your credentials file is at the correct " +
	                    "location (~/.aws/credentials), and is in valid format.",
	                    e);
	        }

	        AmazonS3 s3Client = new AmazonS3Client(credentials);
	        s3Client.setRegion(region);
	        // A non-empty S3_ENDPOINT switches the client to that endpoint with path-style
	        // addressing, which puts the bucket in the URL path instead of the host name, and
	        // turns chunked encoding off.
	        String endpoint = Services.getEnv("S3_ENDPOINT");
	        if (!Validator.empty(endpoint)) {
	            s3Client.setEndpoint(endpoint);
	            s3Client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).disableChunkedEncoding().build());
	        }
	        return s3Client;
	    }
	}
	
	/**
	 * S3_CONFIG must be a JSONObject when present. Example: with no S3_CONFIG and s3_bucket set to
	 * 'files', the result is {"bucket":"files"}.
	 */
	public static JSONObject getCompanyS3Config(final Company p_company) {
		if (p_company == null) return null;
		Object o = p_company.GET("S3_CONFIG");
		// The firm profile form stores only the bucket name, as s3_bucket.
		if (o == null && !Validator.empty((String) p_company.GET("s3_bucket"))) o = new JSONObject().element("bucket", p_company.GET("s3_bucket"));
		if (o == null) return null;
		return (JSONObject) o;
	}
	
	/**
	 * For a docset only an explicit S3_CONFIG counts; there is no bucket-name shortcut as there is
	 * for companies.
	 */
	public static JSONObject getDocsetS3Config(final Docset p_docset) {
		if (p_docset == null) return null;
		Object o = p_docset.GET("S3_CONFIG");
		if (o == null) return null;
		return (JSONObject) o;
	}
}
