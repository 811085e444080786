package app.chat;

import app.database.dao.ContactDaoImpl;

import java.util.List;
import java.util.Objects;

import javax.mail.Header;

public final class MailHeaders {
  public static StringBuilder concat(ContactDaoImpl owner, String part1, String part2, String part3, String part4, String part5) {
    Objects.requireNonNull(owner);
    return new StringBuilder().append(part1).append(part2).append(part3).append(part4).append(part5);
  }

  public static void addHeader(String name, String value, List headers) {
    // InternetHeaders' own InternetHeader is not visible here; its public base Header holds the
    // same name and value.
    headers.add(new Header(name, value));
  }
}
