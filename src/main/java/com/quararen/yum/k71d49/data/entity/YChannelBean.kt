/*
 * A serializable channel that nests its sub-channels in childList and keeps its selection state
 * and default position.
 */
package com.quararen.yum.k71d49.data.entity

import java.io.Serializable

/*
 * @discription 栏目类
 */
class YChannelBean : Serializable {

    var isSelect: Boolean = false//是否选中
    var defaultPosition: Int = 0//默认位置
    var id: String = ""
    var title: String = ""
    var chnlName: String = ""
    var isyunmeihao: Int = 0
    var parentName: String = ""
    var logo: String = ""
    var isyunmeihaoson: Int = 0
    /**
     * Defaults to an empty list, so callers never see null.
     */
    var childList: List<YChannelBean> = listOf()


}
