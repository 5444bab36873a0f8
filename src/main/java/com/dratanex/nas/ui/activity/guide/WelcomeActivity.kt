/*
 * Shows a four-page introduction banner with an image, title and hint per page, then routes the
 * user on. A page listener keeps the controls in step with the page: the skip link and indicator
 * appear before the last page, the confirm button only on it. Both call jumpWelcomePage, which
 * marks the introduction as seen and picks the next screen from stored login and guide flags.
 */
package com.dratanex.nas.ui.activity.guide

import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.orhanobut.hawk.Hawk
import com.dratanex.base.mvvm.ext.view.clickNoRepeat
import com.dratanex.base.mvvm.ext.view.gone
import com.dratanex.base.mvvm.ext.view.visible
import com.dratanex.nas.R
import com.dratanex.nas.adapter.BaseViewHolderWithBinding
import com.dratanex.nas.common.MyActivity
import com.dratanex.nas.databinding.ActivityWelcomeBinding
import com.dratanex.nas.databinding.ItemHolderWelcomeBinding
import com.dratanex.nas.ui.activity.login.LoginActivity
import com.dratanex.nas.utils.IntentUtils
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnPageChangeListener

/**
 * @Desc: 用户使用APP介绍页
 */
class WelcomeActivity : MyActivity() {

    val binding: ActivityWelcomeBinding by ActivityViewBinding(ActivityWelcomeBinding::class.java, this)

    override fun getLayoutId(): Int = R.layout.activity_welcome

    override fun getTitleId(): Int = 0

    override fun initData() {}

    override fun initView() {
        // Lays content out as if the status and navigation bars were hidden so the banner draws
        // behind them; the stable flag keeps insets fixed as bars show or hide.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        binding.banner.let { banner ->
            banner.addBannerLifecycleObserver(this)
            banner.setAdapter(object : BannerAdapter<WelcomeActivity.BannerBean,
                    BaseViewHolderWithBinding<ItemHolderWelcomeBinding>>(bannerData) {
                override fun onBindView(holder: BaseViewHolderWithBinding<ItemHolderWelcomeBinding>,
                                        data: WelcomeActivity.BannerBean, position: Int, size: Int) {
                    holder.binding_2.let {
                        // imgRes, title and hint are resource ids: Glide loads the drawable and
                        // getText resolves the strings.
                        Glide.with(holder.itemView).load(data.imgRes).into(it.image)
                        it.tvTitle.text = getText(data.title)
                        it.tvHint.text = getText(data.hint)
                    }
                }

                override fun onCreateHolder(parent: ViewGroup,
                                            viewType: Int): BaseViewHolderWithBinding<ItemHolderWelcomeBinding> {
                    val rootView = parent.getItemView(R.layout.item_holder_welcome)
                    // Inflates item_holder_welcome and binds it so onBindView can reach image,
                    // tvTitle and tvHint directly.
                    return BaseViewHolderWithBinding(ItemHolderWelcomeBinding.bind(BaseViewHolder(rootView).itemView))
                }
            })

            banner.setIndicator(RectangleIndicator(this))
            banner.addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(position: Int,
                                            positionOffset: Float,
                                            positionOffsetPixels: Int) {
                    // Position is the page at the left edge of a drag, so the button shows only
                    // once the last page (index 3) is reached and hides as soon as a drag back
                    // starts; position 2 with offset 0.9 still hides it.
                    if (position < bannerData.size - 1){
                        if (binding.btnConfirm.visibility != View.GONE)
                            binding.btnConfirm.gone()
                    }else {
                        binding.btnConfirm.visible()
                    }
                }

                override fun onPageSelected(position: Int) {
                    // Last page: only the confirm button stays; earlier pages show the skip link
                    // and indicator instead.
                    if (position == bannerData.size - 1) {
                        binding.btnConfirm.visible()
                        binding.tvJump.gone()
                        banner.indicator.indicatorView.gone()
                    } else {
                        binding.btnConfirm.gone()
                        binding.tvJump.visible()
                        banner.indicator.indicatorView.visible()
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {}

            })
        }
        // Applies the first page's state up front, the same as onPageSelected gives any page
        // before the last.
        binding.btnConfirm.gone()
        binding.tvJump.visible()
        binding.banner.indicator.indicatorView.visible()

        binding.tvJump.clickNoRepeat {
            jumpWelcomePage()
        }

        binding.btnConfirm.clickNoRepeat {
            jumpWelcomePage()
        }
    }

    /**
     * Always stores BOOLEAN_WELCOME first. A logged-in user goes to the main or device page and
     * this activity finishes; otherwise a completed guide (BOOLEAN_GUIDE, set by
     * BindDeviceGuideFragment) leads to LoginActivity, and an uncompleted one to GuideActivity.
     */
    private fun jumpWelcomePage() {
        Hawk.put("BOOLEAN_WELCOME",true)
        val userLogin = Hawk.get("BOOLEAN_LOGIN", false)
        val enterGuide = Hawk.get("BOOLEAN_GUIDE", false)
        if (userLogin){
            IntentUtils.toMainPageOrDevicePage(getActivity(), false)
            finish()
        }else{
            if (enterGuide){
                startActivityFinish(LoginActivity::class.java)
            }else{
                startActivityFinish(GuideActivity::class.java)
            }
        }
    }

    /**
     * Rebuilt on every read; its fixed four entries make index 3 the last page that both page
     * listeners compare against.
     */
    val bannerData: List<BannerBean>
        get() {
            val result: MutableList<BannerBean> = ArrayList()
            result.add(BannerBean(R.mipmap.image_welcome_one, R.string.welcome_title_one, R.string.welcome_hint_one))
            result.add(BannerBean(R.mipmap.image_welcome_two, R.string.welcome_title_two, R.string.welcome_hint_two))
            result.add(BannerBean(R.mipmap.image_welcome_three, R.string.welcome_title_three, R.string.welcome_hint_three))
            result.add(BannerBean(R.mipmap.image_welcome_four, R.string.welcome_title_four, R.string.welcome_hint_four))
            return result
        }

    /**
     * Holds resource ids, not loaded values: a drawable for imgRes and strings for title and hint.
     */
    data class BannerBean(val imgRes: Int, val title: Int, val hint: Int)
}
