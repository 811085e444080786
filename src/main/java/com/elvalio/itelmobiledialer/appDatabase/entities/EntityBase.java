/*
 * Declares save, delete and update, each taking a CallLogEntry that the subclass calls back.
 */
package com.elvalio.itelmobiledialer.appDatabase.entities;

import app.contactdb.CallLogEntry;

public abstract class EntityBase {

   abstract public void save(CallLogEntry callLogEntry);
   abstract public void delete(CallLogEntry callLogEntry);
   abstract public void update(CallLogEntry callLogEntry);

}
