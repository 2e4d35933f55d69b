/*
 * Stand-in for the mail servers the site sends through and reads (Amazon SES / Office 365 SMTP and
 * IMAP), which these machines can't reach: GreenMail, a served package, runs as the local SMTP and
 * IMAP server on the host and ports of the settings SES_SERVER, SES_PORT, IMAP_SERVER and IMAP_PORT,
 * with the account SES_USER_NAME / SES_PASSWORD. What it received is in received().
 */
package standin;

import javax.mail.internet.MimeMessage;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import mm.spring.WebConfig;

public class MailServer implements Runnable {

    private static GreenMail mail;

    public void run() {
        mail = new GreenMail(new ServerSetup[] {
            new ServerSetup(Integer.parseInt(WebConfig.setting("SES_PORT", "3025")), WebConfig.setting("SES_SERVER", "localhost"), ServerSetup.PROTOCOL_SMTP),
            new ServerSetup(Integer.parseInt(WebConfig.setting("IMAP_PORT", "3143")), WebConfig.setting("IMAP_SERVER", "localhost"), ServerSetup.PROTOCOL_IMAP) });
        mail.setUser(WebConfig.setting("SES_USER_NAME", "mm"), WebConfig.setting("SES_PASSWORD", "mm"));
        mail.start();
    }

    /** The messages the site has sent since the start. */
    public static MimeMessage[] received() {
        // Mail received here stays in memory and is never delivered on, unlike SES.
        return mail.getReceivedMessages();
    }
}
