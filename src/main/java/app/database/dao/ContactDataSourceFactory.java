package app.database.dao;

import androidx.paging.DataSource;

import com.elvalio.itelmobiledialer.contact.list.adapter.QueryContactListItem;

import app.chat.callback.SqlStatement;

public class ContactDataSourceFactory extends DataSource.Factory<Integer, QueryContactListItem> {
  public final SqlStatement query ;
  public final ContactDaoImpl database;

  public ContactDataSourceFactory(ContactDaoImpl database, SqlStatement query){
    this.database = database;
    this.query = query;
  }
  @Override
  public DataSource create() {
    // Each call builds a new source over this factory's database and shared statement.
    return new ContactListItemCursorMapper(this,
            database.__db, query, false,"contacts",
            "block",
            "subscriber");
  }
}
