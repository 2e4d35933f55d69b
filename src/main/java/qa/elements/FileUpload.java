/*
 * Works out at init which media set an upload element uses: with a project, the ids come from the
 * project and the set id is its pid, a dot, the variable id and _docs; without one, the user's uid
 * takes the pid's place and fixed company and docset values are used. Existing files load unless
 * the configurator contains no_existing.
 */
package qa.elements;

import jalvilia.cfg.QA;
import jalvilia.components.Project;

import java.util.Collection;

import mm.app.services.Services;
import mm.util.v.SSS;

import qa.Element;

public abstract class FileUpload extends Element.Default {
	protected Collection<SSS> files;
	protected String sid; //set id
	protected String type;
	protected String uid;
	
	protected String docset;
	protected String cid;
	
	protected boolean show_no_existing;
	
	protected void init() {
		QA qa = _get_qa();
		Project prj = qa.getProject();
		
		if(prj != null) {
			sid = prj.getPid() + "." + var.getId() + "_docs";
			uid = prj.getUid();
			cid = prj.getCid();
			docset = prj.getSid();
		}else {
			uid= qa.getUser().getUid();
			sid = uid+"."+var.getId()+"_docs";
			cid = "nimbus_company";
			docset = "_client_file_upload_";
		}
		
		if(var.getConfigurator() != null && var.getConfigurator().indexOf("no_existing") >= 0) {
			this.show_no_existing = true;
		}else {
			files = Services.mediaDAO().getMedia(sid);
		}
	}

}
