/*
 * Declares inserting, updating and listing LookAdEntity rows in one store.
 */
package zensalio.dao;

import java.util.List;

import app.ads.LookAdEntity;

public interface LookAdDao {
  void insert(LookAdEntity lookAdEntity);

  void update(LookAdEntity personData);

  List<LookAdEntity> getLookAdList();

}
