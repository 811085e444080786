package com.elvalio.itelmobiledialer.email;

import app.email.SmtpMailSender;

/**
 * One support e-mail. The four settings come from the server's support entry (user, password,
 * SMTP host, port, in that order); the device information goes below the user's text. send()
 * answers "OK" or the reason it failed.
 */
public final class SendEmailTask {
    public final String user;
    public final String password;
    public final String host;
    public final String port;
    public final String recipient;
    public final String deviceInfoText;
    public final String subject;
    public final String body;

    public SendEmailTask(String user, String password, String host, String port, String recipient,
                         String deviceInfoText, String subject, String body) {
        this.user = user;
        this.password = password;
        this.host = host;
        this.port = port;
        this.recipient = recipient;
        this.deviceInfoText = deviceInfoText;
        this.subject = subject;
        this.body = body;
    }

    public String send() {
        try {
            SmtpMailSender sender = new SmtpMailSender(user, password, host, port);
            boolean sent = sender.sendMail(subject, body + "\r\n\r\n" + deviceInfoText, user, recipient, user, 0);
            return sent ? "OK" : "The e-mail could not be sent";
        } catch (Exception e) {
            return String.valueOf(e.getMessage());
        }
    }
}
