package app.database.dao;

import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;
import java.util.List;

/**
 * Queries of Contact DAO; the implementing class holds the SQL.
 */
public interface ContactDao2 {
    long insert(Contact contact);

    List<Long> insertAll(List<Contact> contacts);

    String getContactId(String processedNumber);
}
