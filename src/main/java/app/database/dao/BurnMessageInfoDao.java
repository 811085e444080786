package app.database.dao;

import com.elvalio.itelmobiledialer.appDatabase.entities.BurnMessageInfo;
import java.util.List;

/**
 * Queries of BurnMessageInfo DAO; the implementing class holds the SQL.
 */
public interface BurnMessageInfoDao {
    List<Long> insertBurnMessages(List<BurnMessageInfo> infoList);
}
