package cn.dorvetia.wawoapp;

import android.app.Application;
import android.os.Process;

import cn.dorvetia.wawoapp.dao.SearchDao;
import cn.dorvetia.wawoapp.dao.UserDao;
import cn.dorvetia.wawoapp.dao.impl.SearchDaoImpl;
import cn.dorvetia.wawoapp.dao.impl.UserDaoImpl;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application (named in the manifest). Holds the running instance and the two daos.
 */
public class WawoApp extends Application {

  private static WawoApp instance;

  private UserDao   userDao;
  private SearchDao searchDao;

  public static WawoApp getInstance() {
    return instance;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
    // ImageDisplayTools calls displayImage, which throws until the loader is initialised
    ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
  }

  /**
   * The daos open the database (DbTools) on first use.
   */
  public UserDao getUserDao() {
    if (userDao == null) {
      userDao = new UserDaoImpl();
    }
    return userDao;
  }

  public SearchDao getSearchDao() {
    if (searchDao == null) {
      searchDao = new SearchDaoImpl();
    }
    return searchDao;
  }

  /** 退出程序 */
  public void exitApp() {
    Process.killProcess(Process.myPid());
  }
}
