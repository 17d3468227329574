/*
 * Declares listing, inserting and deleting BannerItem rows in one store.
 */
package zensalio.dao;

import java.util.List;

import app.ads.BannerItem;

public interface EntityDao {
  List<BannerItem> getAll();

  void insert(BannerItem personData);

  void delete(BannerItem personData);
}
