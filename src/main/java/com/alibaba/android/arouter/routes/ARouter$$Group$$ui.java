/*
 * Registers twenty-one activity screens under the route group "ui" by filling a path-to-metadata
 * map that the ARouter library reads when resolving navigation requests. Each entry ties a path
 * string to a RouteMeta describing an activity class, its lowercased path, its group, optional
 * parameter type codes, a priority and an extra flag value. The class keeps no state of its own;
 * all results go into the map the caller passes in.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garvalio.xielunwen.activity.ArticleDetailActivity;
import com.garvalio.xielunwen.activity.ArticleSortActivty;
import com.garvalio.xielunwen.activity.ChangeNameActivity;
import com.garvalio.xielunwen.activity.ChangePhoneActivity;
import com.garvalio.xielunwen.activity.ChangePwdActivity;
import com.garvalio.xielunwen.activity.CheckArticleActivity;
import com.garvalio.xielunwen.activity.FileDownActivity;
import com.garvalio.xielunwen.activity.FileOpenActivity;
import com.garvalio.xielunwen.activity.HigtMadeActivity;
import com.garvalio.xielunwen.activity.JiFenListActivity;
import com.garvalio.xielunwen.activity.MakeFileActivity;
import com.garvalio.xielunwen.activity.MyCollectionActivity;
import com.garvalio.xielunwen.activity.MyFileActivity;
import com.garvalio.xielunwen.activity.MyFileListActivity;
import com.garvalio.xielunwen.activity.OtherActivity;
import com.garvalio.xielunwen.activity.PPTDetailActivity;
import com.garvalio.xielunwen.activity.ScanActivity;
import com.garvalio.xielunwen.activity.SearchActivity;
import com.garvalio.xielunwen.activity.SearchArticleActivity;
import com.garvalio.xielunwen.activity.SearchReaultActivity;
import com.garvalio.xielunwen.activity.ShareActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * DON'T EDIT THIS!!!
 *
 */
public class ARouter$$Group$$ui implements IRouteGroup {
  /**
   * Writes one entry per route into the caller's map with put, so a key that is already present is
   * replaced rather than duplicated; every key here is distinct, so one call adds exactly
   * twenty-one entries. The map must be non-null and writable, and calling this twice leaves the
   * same contents.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Only this route declares parameters. An anonymous HashMap subclass built with double-brace
    // initialization maps the parameter name "id" to the library's type code 8. The trailing -1
    // and -2147483648 (Integer.MIN_VALUE) fill the priority and extra arguments of
    // RouteMeta.build, and every route in this method passes the same pair.
    atlas.put("/ui/ArticleDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ArticleDetailActivity.class, "/ui/articledetailactivity", "ui", new java.util.HashMap<String, Integer>(){{put("id", 8); }}, -1, -2147483648));
    // The lookup key keeps the class name's mixed case, while the path stored inside RouteMeta is
    // fully lowercased, so "/ui/ArticleSortActivty" is stored with the path
    // "/ui/articlesortactivty". The null parameter map means this route declares no typed
    // parameters.
    atlas.put("/ui/ArticleSortActivty", RouteMeta.build(RouteType.ACTIVITY, ArticleSortActivty.class, "/ui/articlesortactivty", "ui", null, -1, -2147483648));
    atlas.put("/ui/ChangeNameActivity", RouteMeta.build(RouteType.ACTIVITY, ChangeNameActivity.class, "/ui/changenameactivity", "ui", null, -1, -2147483648));
    atlas.put("/ui/ChangePhoneActivity", RouteMeta.build(RouteType.ACTIVITY, ChangePhoneActivity.class, "/ui/changephoneactivity", "ui", null, -1, -2147483648));
    atlas.put("/ui/ChangePwdActivity", RouteMeta.build(RouteType.ACTIVITY, ChangePwdActivity.class, "/ui/changepwdactivity", "ui", null, -1, -2147483648));
    atlas.put("/ui/CheckArticleActivity", RouteMeta.build(RouteType.ACTIVITY, CheckArticleActivity.class, "/ui/checkarticleactivity", "ui", null, -1, -2147483648));
    atlas.put("/ui/FileDownActivity", RouteMeta.build(RouteType.ACTIVITY, FileDownActivity.class, "/ui/filedownactivity", "ui", null, -1, -2147483648));
    atlas.put("/ui/FileOpenActivity", RouteMeta.build(RouteType.ACTIVITY, FileOpenActivity.class, "/ui/fileopenactivity", "ui", null, -1, -2147483648));
    atlas.put("/ui/HigtMadeActivity", RouteMeta.build(RouteType.ACTIVITY, HigtMadeActivity.class, "/ui/higtmadeactivity", "ui", null, -1, -2147483648));
    atlas.put("/ui/JiFenListActivity", RouteMeta.build(RouteType.ACTIVITY, JiFenListActivity.class, "/ui/jifenlistactivity", "ui", null, -1, -2147483648));
    atlas.put("/ui/MakeFileActivity", RouteMeta.build(RouteType.ACTIVITY, MakeFileActivity.class, "/ui/makefileactivity", "ui", null, -1, -2147483648));
    atlas.put("/ui/MyCollectionActivity", RouteMeta.build(RouteType.ACTIVITY, MyCollectionActivity.class, "/ui/mycollectionactivity", "ui", null, -1, -2147483648));
    atlas.put("/ui/MyFileActivity", RouteMeta.build(RouteType.ACTIVITY, MyFileActivity.class, "/ui/myfileactivity", "ui", null, -1, -2147483648));
    atlas.put("/ui/MyFileListActivity", RouteMeta.build(RouteType.ACTIVITY, MyFileListActivity.class, "/ui/myfilelistactivity", "ui", null, -1, -2147483648));
    // Each key starts with "/ui/", which matches the group argument "ui", so every route in this
    // method belongs to that single group.
    atlas.put("/ui/OtherActivity", RouteMeta.build(RouteType.ACTIVITY, OtherActivity.class, "/ui/otheractivity", "ui", null, -1, -2147483648));
    atlas.put("/ui/PPTDetailActivity", RouteMeta.build(RouteType.ACTIVITY, PPTDetailActivity.class, "/ui/pptdetailactivity", "ui", null, -1, -2147483648));
    atlas.put("/ui/ScanActivity", RouteMeta.build(RouteType.ACTIVITY, ScanActivity.class, "/ui/scanactivity", "ui", null, -1, -2147483648));
    atlas.put("/ui/SearchActivity", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/ui/searchactivity", "ui", null, -1, -2147483648));
    atlas.put("/ui/SearchArticleActivity", RouteMeta.build(RouteType.ACTIVITY, SearchArticleActivity.class, "/ui/searcharticleactivity", "ui", null, -1, -2147483648));
    atlas.put("/ui/SearchReaultActivity", RouteMeta.build(RouteType.ACTIVITY, SearchReaultActivity.class, "/ui/searchreaultactivity", "ui", null, -1, -2147483648));
    // Renaming or adding an activity means changing both the key and the lowercased path together
    // and keeping the "ui" group argument, or the entry will not line up with the paths the router
    // resolves.
    atlas.put("/ui/ShareActivity", RouteMeta.build(RouteType.ACTIVITY, ShareActivity.class, "/ui/shareactivity", "ui", null, -1, -2147483648));
  }
}
