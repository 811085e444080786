/*
 * Paging factory that hands out contact-list data sources built from one prepared Room query over
 * the contact DAO's database.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.paging.DataSource;

import com.elvalio.itelmobiledialer.contact.list.adapter.QueryContactListItem;

public class ContactDataSourceFactory4 extends DataSource.Factory<Integer, QueryContactListItem> {
    public final ContactDaoImpl contactDao;
    public final RoomSQLiteQuery query;
    public ContactDataSourceFactory4(ContactDaoImpl contactDao, RoomSQLiteQuery query) {
      this.contactDao = contactDao;
      this.query = query;
    }

    @Override
    public DataSource<Integer, QueryContactListItem> create() {
      // Each call builds a new ContactListQuery2 that shares the same query object, and passes it
      // the contacts, block and subscriber table names.
      return new ContactListQuery2(this, contactDao.database, this.query, false, new String[]{"contacts","block","subscriber"});
    }
  }
