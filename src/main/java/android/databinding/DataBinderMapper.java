/*
 * Maps the app's data-bound layouts to their generated binding classes, both ways the data binding
 * runtime needs. getLayoutId turns the tag string on a layout's root view into that layout's
 * resource id. getDataBinder takes such an id with the inflated view and returns the binding made
 * by the matching class's bind method. convertBrIdToString turns a bindable variable id into its
 * name through the nested lookup table. The methods keep no state apart from constants, so calls
 * may come in any order, and an unknown layout yields null or 0 rather than an exception.
 */
package android.databinding;
import com.valsato.app.BR;
class DataBinderMapper  {
    final static int TARGET_MIN_SDK = 16;
    public DataBinderMapper() {
    }
    /**
     * Finds the binding class for one layout id and binds the single root view with the given
     * component, which is passed on unchanged. The id is normally one returned by getLayoutId, so
     * the two switches must list the same layouts; both now list the same 24. A layout added to
     * only one of them would resolve to 0 or bind to null.
     */
    public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
        switch(layoutId) {
                // Each case hands the view to the bind method of the class generated for that
                // layout; for example the id of dialog_msg gives a DialogMsgBinding.
                case com.valsato.app.R.layout.activity_base_web:
                    return com.valsato.app.databinding.ActivityBaseWebBinding.bind(view, bindingComponent);
                case com.valsato.app.R.layout.activity_detail:
                    return com.valsato.app.databinding.ActivityDetailBinding.bind(view, bindingComponent);
                case com.valsato.app.R.layout.activity_img_browase:
                    return com.valsato.app.databinding.ActivityImgBrowaseBinding.bind(view, bindingComponent);
                case com.valsato.app.R.layout.activity_main:
                    return com.valsato.app.databinding.ActivityMainBinding.bind(view, bindingComponent);
                case com.valsato.app.R.layout.activity_temp:
                    return com.valsato.app.databinding.ActivityTempBinding.bind(view, bindingComponent);
                case com.valsato.app.R.layout.activity_welcome:
                    return com.valsato.app.databinding.ActivityWelcomeBinding.bind(view, bindingComponent);
                case com.valsato.app.R.layout.dialog_download:
                    return com.valsato.app.databinding.DialogDownloadBinding.bind(view, bindingComponent);
                case com.valsato.app.R.layout.dialog_msg:
                    return com.valsato.app.databinding.DialogMsgBinding.bind(view, bindingComponent);
                case com.valsato.app.R.layout.dialog_share:
                    return com.valsato.app.databinding.DialogShareBinding.bind(view, bindingComponent);
                case com.valsato.app.R.layout.dialog_update_version:
                    return com.valsato.app.databinding.DialogUpdateVersionBinding.bind(view, bindingComponent);
                case com.valsato.app.R.layout.fragment_collect:
                    return com.valsato.app.databinding.FragmentCollectBinding.bind(view, bindingComponent);
                case com.valsato.app.R.layout.fragment_main:
                    return com.valsato.app.databinding.FragmentMainBinding.bind(view, bindingComponent);
                case com.valsato.app.R.layout.item_ad:
                    return com.valsato.app.databinding.ItemAdBinding.bind(view, bindingComponent);
                case com.valsato.app.R.layout.item_classify:
                    return com.valsato.app.databinding.ItemClassifyBinding.bind(view, bindingComponent);
                case com.valsato.app.R.layout.item_classify_list:
                    return com.valsato.app.databinding.ItemClassifyListBinding.bind(view, bindingComponent);
                case com.valsato.app.R.layout.item_collect:
                    return com.valsato.app.databinding.ItemCollectBinding.bind(view, bindingComponent);
                case com.valsato.app.R.layout.item_img:
                    return com.valsato.app.databinding.ItemImgBinding.bind(view, bindingComponent);
                case com.valsato.app.R.layout.item_m_ad:
                    return com.valsato.app.databinding.ItemMAdBinding.bind(view, bindingComponent);
                case com.valsato.app.R.layout.item_menu:
                    return com.valsato.app.databinding.ItemMenuBinding.bind(view, bindingComponent);
                case com.valsato.app.R.layout.item_recommend_bar:
                    return com.valsato.app.databinding.ItemRecommendBarBinding.bind(view, bindingComponent);
                case com.valsato.app.R.layout.item_recommend:
                    return com.valsato.app.databinding.ItemRecommendBinding.bind(view, bindingComponent);
                case com.valsato.app.R.layout.layout_menu:
                    return com.valsato.app.databinding.LayoutMenuBinding.bind(view, bindingComponent);
                case com.valsato.app.R.layout.layout_mine_header:
                    return com.valsato.app.databinding.LayoutMineHeaderBinding.bind(view, bindingComponent);
                case com.valsato.app.R.layout.layout_tab_recyclerview:
                    return com.valsato.app.databinding.LayoutTabRecyclerviewBinding.bind(view, bindingComponent);
        }
        // An id with no case ends here, including the 0 that getLayoutId returns for an unknown
        // tag, so callers must handle null.
        return null;
    }
    /**
     * Overload for a binding that spans several root views. Its switch lists no layout, so every
     * id returns null, including the 24 handled by the single-view overload.
     */
    android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
        switch(layoutId) {
        }
        return null;
    }
    /**
     * Resolves a root view's tag, written as "layout/" plus the layout name plus "_0", to that
     * layout's resource id. A null tag, or one matching none of the 24 layouts, gives 0.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Switching on the tag's String.hashCode reaches one candidate in a single jump instead of
        // comparing the tag with every string. The case labels are those hash values, so a renamed
        // layout needs a new label as well as a new string.
        final int code = tag.hashCode();
        switch(code) {
            // The equals test is still needed because different strings can share a hash code. A
            // tag with this hash but other text breaks out and falls through to the 0 below
            // instead of being taken for dialog_msg.
            case -1929294848: {
                if(tag.equals("layout/dialog_msg_0")) {
                    return com.valsato.app.R.layout.dialog_msg;
                }
                break;
            }
            case -1829338107: {
                if(tag.equals("layout/activity_img_browase_0")) {
                    return com.valsato.app.R.layout.activity_img_browase;
                }
                break;
            }
            case -1603997050: {
                if(tag.equals("layout/item_recommend_0")) {
                    return com.valsato.app.R.layout.item_recommend;
                }
                break;
            }
            case -1490817299: {
                if(tag.equals("layout/item_m_ad_0")) {
                    return com.valsato.app.R.layout.item_m_ad;
                }
                break;
            }
            case -1484872553: {
                if(tag.equals("layout/item_menu_0")) {
                    return com.valsato.app.R.layout.item_menu;
                }
                break;
            }
            case -1208606693: {
                if(tag.equals("layout/item_ad_0")) {
                    return com.valsato.app.R.layout.item_ad;
                }
                break;
            }
            case -1072318212: {
                if(tag.equals("layout/item_classify_0")) {
                    return com.valsato.app.R.layout.item_classify;
                }
                break;
            }
            case -985887980: {
                if(tag.equals("layout/fragment_main_0")) {
                    return com.valsato.app.R.layout.fragment_main;
                }
                break;
            }
            case -888452390: {
                if(tag.equals("layout/layout_mine_header_0")) {
                    return com.valsato.app.R.layout.layout_mine_header;
                }
                break;
            }
            case -883692574: {
                if(tag.equals("layout/activity_base_web_0")) {
                    return com.valsato.app.R.layout.activity_base_web;
                }
                break;
            }
            case -616009248: {
                if(tag.equals("layout/layout_menu_0")) {
                    return com.valsato.app.R.layout.layout_menu;
                }
                break;
            }
            case 145577157: {
                if(tag.equals("layout/dialog_update_version_0")) {
                    return com.valsato.app.R.layout.dialog_update_version;
                }
                break;
            }
            case 257710925: {
                if(tag.equals("layout/activity_detail_0")) {
                    return com.valsato.app.R.layout.activity_detail;
                }
                break;
            }
            case 423753077: {
                if(tag.equals("layout/activity_main_0")) {
                    return com.valsato.app.R.layout.activity_main;
                }
                break;
            }
            case 455275395: {
                if(tag.equals("layout/item_classify_list_0")) {
                    return com.valsato.app.R.layout.item_classify_list;
                }
                break;
            }
            case 534201905: {
                if(tag.equals("layout/fragment_collect_0")) {
                    return com.valsato.app.R.layout.fragment_collect;
                }
                break;
            }
            case 627972304: {
                if(tag.equals("layout/activity_temp_0")) {
                    return com.valsato.app.R.layout.activity_temp;
                }
                break;
            }
            case 720021082: {
                if(tag.equals("layout/item_recommend_bar_0")) {
                    return com.valsato.app.R.layout.item_recommend_bar;
                }
                break;
            }
            case 948196843: {
                if(tag.equals("layout/dialog_download_0")) {
                    return com.valsato.app.R.layout.dialog_download;
                }
                break;
            }
            case 969949288: {
                if(tag.equals("layout/activity_welcome_0")) {
                    return com.valsato.app.R.layout.activity_welcome;
                }
                break;
            }
            case 1195563661: {
                if(tag.equals("layout/item_img_0")) {
                    return com.valsato.app.R.layout.item_img;
                }
                break;
            }
            case 1442337204: {
                if(tag.equals("layout/item_collect_0")) {
                    return com.valsato.app.R.layout.item_collect;
                }
                break;
            }
            case 1724411023: {
                if(tag.equals("layout/layout_tab_recyclerview_0")) {
                    return com.valsato.app.R.layout.layout_tab_recyclerview;
                }
                break;
            }
            case 2083735902: {
                if(tag.equals("layout/dialog_share_0")) {
                    return com.valsato.app.R.layout.dialog_share;
                }
                break;
            }
        }
        // Reached both by a tag with no matching hash and by one whose hash matched but whose text
        // did not; 0 serves as the not-found value.
        return 0;
    }
    /**
     * Gives a bindable variable's name by using its id directly as an index into sKeys: 2 gives
     * "entity" and 8 gives "viewModule".
     */
    String convertBrIdToString(int id) {
        // Negative ids and ids past the table's nine entries return null instead of throwing
        // ArrayIndexOutOfBoundsException.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }
    /**
     * As a nested static class it is initialised, and the array built, only when
     * convertBrIdToString first reads it.
     */
    private static class InnerBrLookup {
        /**
         * Names are ordered by id, starting at 0 with "_all". Each name's position must equal its
         * id, so an entry cannot be inserted or moved unless the ids change to match.
         */
        static String[] sKeys = new String[]{
            "_all"
            ,"clickListener"
            ,"entity"
            ,"fullScreen"
            ,"helper"
            ,"listener"
            ,"position"
            ,"progress"
            ,"viewModule"};
    }
}
