/*
 * Sends plain-text mail over SMTP with JavaMail. The constructor builds one session that requires
 * authentication, enables STARTTLS and allows TLSv1.2. The object itself is the session's
 * Authenticator, so getPasswordAuthentication supplies the stored user and password. sendMail
 * builds a MIME message whose body comes from ByteArrayDataSource and retries after any failure,
 * returning true on the first success or false once the count reaches five.
 */
package app.email;

import com.elvalio.itelmobiledialer.email.JSSEProvider;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Security;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import kotlin.text.StringsKt;

import timber.log.Timber;

public final class SmtpMailSender extends Authenticator {

    public final String username;
    public final String password;

    public final Session session;

    static {
        // The provider is registered once, when the class is first loaded, before any session
        // exists.
        Security.addProvider(new JSSEProvider());
    }

    public SmtpMailSender(String user, String password, String mailhost, String port) {
        this.username = user;
        this.password = password;

        Properties props = new Properties();
        props.setProperty("mail.transport.protocol", "smtp");
        props.put("mail.smtp.host", mailhost);
        props.put("mail.smtp.starttls.enable", "true");
        props.put("mail.smtp.ssl.protocols", "TLSv1.2");
        props.put("mail.smtp.auth", "true");
        props.put("mail.smtp.port", port);
        // With quitwait false the transport does not wait for the server's reply to QUIT when
        // closing.
        props.setProperty("mail.smtp.quitwait", "false");

        // getInstance returns a new session for this instance, built from its own props and
        // credentials.
        Session session = Session.getInstance(props, this);
        this.session = session;
    }

    // Sends a plain-text mail; on failure retries recursively until the retry count reaches 5.
    public final synchronized boolean sendMail(String subject, String body, String sender, String
            recipients, String from, int retryCount) {
        boolean result;
        // Starting from 0 this allows five attempts, with counts 0 through 4, and a call with 5 or
        // more returns false without trying. The recursive retry runs on the thread that already
        // holds this object's lock.
        if (retryCount < 5) {
            try {
                MimeMessage message = new MimeMessage(this.session);
                // Normalize all line endings to CRLF.
                String emailContent = StringsKt.replace(StringsKt.replace(body, "\r\n", "\n", false), "\n", "\r\n", false);
                Timber.Forest.v("Email Content:\n %s", emailContent);
                byte[] bytes = emailContent.getBytes(kotlin.text.Charsets.UTF_8);
                DataSource bds = new SmtpMailSender.ByteArrayDataSource(bytes, "text/plain");
                DataHandler handler = new DataHandler(bds);
                // The sender string fills both Sender and From, while the from argument sets only
                // Reply-To.
                message.setSender(new InternetAddress(sender));
                message.setFrom(new InternetAddress(sender));
                message.setSubject(subject);
                InternetAddress[] addresses1 = new InternetAddress[1];
                addresses1[0] = new InternetAddress(from);
                message.setReplyTo(addresses1);
                message.setDataHandler(handler);
                // A comma after the first character makes InternetAddress.parse read the string as
                // a list; otherwise it is taken as one address.
                if (StringsKt.indexOf(recipients, ',', 0, false) > 0) {
                    message.setRecipients(javax.mail.Message.RecipientType.TO,
                            InternetAddress.parse(recipients));
                } else {
                    message.setRecipient(javax.mail.Message.RecipientType.TO,
                            new InternetAddress(recipients));
                }

                Transport.send(message);
                result = true;
            } catch (Exception ex) {
                Timber.Forest.w(ex);
                Object[] args = new Object[1];
                ++retryCount;
                args[0] = retryCount;
                Timber.Forest.w("Trying to send again with retryCount: %s", args);
                // Each failure logs the exception and calls again with the count raised by one, so
                // the last attempt's result is returned through every level.
                result = this.sendMail(subject, body, sender, recipients, from, retryCount);
            }

            return result;
        } else {
            Timber.Forest.w("Max retryCount  %s exceeded.. returning false",
                    Integer.valueOf(retryCount));
            result = false;
            return result;
        }
    }

    @Override
    public PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(this.username, this.password);
    }

    /**
     * Inner class that serves a fixed byte array as read-only message content.
     */
    public final class ByteArrayDataSource implements DataSource {
        public byte[] data;
        public String mimeType;

        public ByteArrayDataSource(byte[] data, String mimeType) {
            super();
            this.data = data;
            this.mimeType = mimeType;
        }

        @Override
        public String getContentType() {
            String contentType;
            if (this.mimeType == null) {
                contentType = "application/octet-stream";
            } else {
                contentType = this.mimeType;
            }

            return contentType;
        }

        @Override
        public InputStream getInputStream() {
            // Each call wraps the array in a new stream, so the content can be read more than
            // once.
            return new ByteArrayInputStream(this.data);
        }

        @Override
        public OutputStream getOutputStream() throws IOException {
            throw new IOException("Not Supported");
        }

        @Override
        public String getName() {
            return "ByteArrayDataSource";
        }
    }
}
