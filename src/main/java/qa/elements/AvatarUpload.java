/*
 * On init, works out a media set id for an avatar from the QA project and loads the media stored
 * under that id into files. It also records the project uid, cid and sid in fields that subclasses
 * can read.
 */
package qa.elements;

import jalvilia.cfg.QA;
import jalvilia.components.ContactPerson;
import jalvilia.services.Services;

import java.util.Collection;

import mm.util.v.SSS;

import qa.Element;

public abstract class AvatarUpload extends Element.Default
{
    protected Collection<SSS> files = null ;
    protected String sid ;
    protected String type ;
    protected String uid ;
    protected String docset ;
    protected String cid ;

    @Override
    protected void init()
    {
        QA qa = _get_qa () ;
        // The contact branch runs only when "contact" occurs in the configurator after its first
        // character. It keys the avatar on the contact person found by the project uid and cid.
        // Otherwise the key is the project uid.
        if (var.getConfigurator ().indexOf ("contact") > 0)
        {
            ContactPerson contact = Services.contactPersonDAO ().findByPKUidCid (qa.getProject ().getUid (), qa.getProject ().getCid ()) ;
            sid = "avatar" + contact.getId () ;
        }
        else
        {
            sid = "avatar" + qa.getProject ().getUid () ; 
        }
        this.uid = qa.getProject ().getUid ();
        this.cid = qa.getProject ().getCid () ;
        this.docset = qa.getProject ().getSid () ;
        files = mm.app.services.Services.mediaDAO ().getMedia (sid) ;
    }
}
