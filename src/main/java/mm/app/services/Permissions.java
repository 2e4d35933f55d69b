/*
 * Manages Spring Security ACL entries for domain objects. addPermission reads an object's ACL, or
 * creates one, then appends a granting entry for a sid and saves it directly. The private helpers
 * load an existing ACL, change its owner or append a grant, and save it inside a transaction
 * through the TransactionTemplate. afterPropertiesSet checks that the template and the ACL service
 * are present before the bean is used.
 */
package mm.app.services;

import java.io.Serializable;

import javax.inject.Inject;

import mm.app.components.PermissionDAO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.support.ApplicationObjectSupport;
import org.springframework.security.acls.domain.AclImpl;
import org.springframework.security.acls.domain.ObjectIdentityImpl;
import org.springframework.security.acls.domain.PrincipalSid;
import org.springframework.security.acls.model.MutableAcl;
import org.springframework.security.acls.model.MutableAclService;
import org.springframework.security.acls.model.NotFoundException;
import org.springframework.security.acls.model.ObjectIdentity;
import org.springframework.security.acls.model.Permission;
import org.springframework.security.acls.model.Sid;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;
import org.springframework.util.Assert;

public class Permissions extends ApplicationObjectSupport implements InitializingBean {
	static Logger LOG 	= 	LoggerFactory.getLogger( Permissions.class );

	@Inject private MutableAclService mutableAclService;
	@Inject private TransactionTemplate tt;
	@Inject private PermissionDAO permissionDAO;

	@Override
	public void afterPropertiesSet() throws Exception {
		Assert.notNull(this.tt, "contactDao required");
		Assert.notNull(mutableAclService, "mutableAclService required");
	}
	public void setMutableAclService(MutableAclService mutableAclService) {
		this.mutableAclService = mutableAclService;
	}
	public void setPlatformTransactionManager(PlatformTransactionManager ptm) {
		// Replaces any injected template with a new one built over the given manager.
		tt = new TransactionTemplate( ptm );
	}

	public void addPermission(ObjectIdentity oid, Sid recipient, Permission permission) {
		MutableAcl acl;
		try {
			// NotFoundException means the object has no ACL yet, so one is created for it.
			acl = (MutableAcl) mutableAclService.readAclById(oid);
		} catch (NotFoundException nfe) {
			acl = mutableAclService.createAcl(oid);
		}
		// Inserting at index entries.size() appends the entry, keeping existing entries ahead of
		// it. The true flag makes it a grant.
		acl.insertAce(acl.getEntries().size(), permission, recipient, true);
		mutableAclService.updateAcl(acl);
		// This logs through the logger inherited from ApplicationObjectSupport, not LOG.
		logger.debug("Added permission " + permission + " for Sid " + recipient + " obj " + oid );
	}
	private void changeOwner(Class clazz, Serializable pk, String owner ) {
		ObjectIdentity oi = new ObjectIdentityImpl(clazz, pk );
		// Unlike addPermission, NotFoundException is not caught here, so an object without an ACL
		// makes the call fail. The cast expects the service to return AclImpl.
		AclImpl acl = (AclImpl) mutableAclService.readAclById(oi);
		acl.setOwner(new PrincipalSid( owner ));
		this.updateAclInTransaction( acl );
	}
	private void grantPermissions(Class clazz, Serializable pk, String grantee, Permission permission ) {
		ObjectIdentity oi = new ObjectIdentityImpl(clazz, pk );
		AclImpl acl = (AclImpl) mutableAclService.readAclById(oi);
		acl.insertAce(acl.getEntries().size(), permission, new PrincipalSid(grantee), true);
		this.updateAclInTransaction( acl );
	}
	/**
	 * Runs updateAcl inside a transaction from the template. The callback returns null because no
	 * result is needed.
	 */
	private void updateAclInTransaction(final MutableAcl acl) {
		this.tt.execute(new TransactionCallback<Object>( ) {
			@Override
			public Object doInTransaction ( TransactionStatus status ) {
				mutableAclService.updateAcl ( acl );
				return null;
			}
		});
	}
}
