// Stand-in for the mail server the support e-mail goes through (SMTP, as the app's JavaMail sender
// speaks it): a plain SMTP server on this machine. It takes AUTH PLAIN or LOGIN against the
// accounts it is given (535 when wrong), then MAIL FROM, RCPT TO and DATA, and keeps each mail
// (sender, recipients, the raw message) in `mails`. It offers no STARTTLS, so the client goes on
// in plain text.
package localserver;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SmtpServer {
    /** A mail as the server took it. */
    public static class Mail {
        public String from;
        public final List<String> to = new ArrayList<>();
        public String data;
    }

    public final Map<String, String> accounts;
    public final List<Mail> mails = new CopyOnWriteArrayList<>();
    private ServerSocket socket;

    public SmtpServer(Map<String, String> accounts) {
        this.accounts = accounts;
    }

    /** Starts on a free loopback port and returns it. */
    public int start() throws Exception {
        socket = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try (Socket client = socket.accept()) {
                    client.setSoTimeout(10000);
                    session(client);
                } catch (Exception ignored) {
                    // the client went away, or the server stopped
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
        return socket.getLocalPort();
    }

    public void stop() throws Exception {
        socket.close();
    }

    private void session(Socket client) throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
        OutputStream out = client.getOutputStream();
        reply(out, "220 localhost SMTP");
        boolean authed = false;
        Mail mail = null;
        for (String line; (line = in.readLine()) != null; ) {
            String verb = line.length() < 4 ? line.toUpperCase() : line.substring(0, 4).toUpperCase();
            if (verb.equals("EHLO") || verb.equals("HELO")) {
                reply(out, "250-localhost\r\n250 AUTH PLAIN LOGIN");
            } else if (line.toUpperCase().startsWith("AUTH PLAIN")) {
                String[] parts = line.split(" ");
                String token = parts.length > 2 ? parts[2] : readAnswer(in, out, "334 ");
                String[] fields = new String(Base64.getDecoder().decode(token), StandardCharsets.UTF_8).split("\0");
                authed = fields.length == 3 && fields[2].equals(accounts.get(fields[1]));
                reply(out, authed ? "235 authenticated" : "535 authentication failed");
            } else if (line.toUpperCase().startsWith("AUTH LOGIN")) {
                String user = decode(readAnswer(in, out, "334 VXNlcm5hbWU6"));
                String password = decode(readAnswer(in, out, "334 UGFzc3dvcmQ6"));
                authed = password.equals(accounts.get(user));
                reply(out, authed ? "235 authenticated" : "535 authentication failed");
            } else if (verb.equals("MAIL")) {
                if (!authed) {
                    reply(out, "530 authentication required");
                    continue;
                }
                mail = new Mail();
                mail.from = address(line);
                reply(out, "250 ok");
            } else if (verb.equals("RCPT") && mail != null) {
                mail.to.add(address(line));
                reply(out, "250 ok");
            } else if (verb.equals("DATA") && mail != null && !mail.to.isEmpty()) {
                reply(out, "354 end with .");
                StringBuilder data = new StringBuilder();
                for (String row; (row = in.readLine()) != null && !row.equals("."); ) {
                    data.append(row.startsWith("..") ? row.substring(1) : row).append("\r\n");
                }
                mail.data = data.toString();
                mails.add(mail);
                mail = null;
                reply(out, "250 queued");
            } else if (verb.equals("RSET")) {
                mail = null;
                reply(out, "250 ok");
            } else if (verb.equals("NOOP")) {
                reply(out, "250 ok");
            } else if (verb.equals("QUIT")) {
                reply(out, "221 bye");
                return;
            } else {
                reply(out, "503 bad sequence");
            }
        }
    }

    private static String readAnswer(BufferedReader in, OutputStream out, String prompt) throws Exception {
        reply(out, prompt);
        return in.readLine();
    }

    private static String decode(String base64) {
        return new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8);
    }

    private static String address(String line) {
        int open = line.indexOf('<');
        int close = line.indexOf('>');
        return open >= 0 && close > open ? line.substring(open + 1, close) : line.substring(line.indexOf(':') + 1).trim();
    }

    private static void reply(OutputStream out, String text) throws Exception {
        out.write((text + "\r\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }
}
