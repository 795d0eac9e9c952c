/*
 * Wraps an EditText, a clear icon and an optional divider in one view that is inflated from a
 * layout and set up from styled attributes. Each constructor inflates the layout and then calls
 * initView, which must run before any lateinit view is read. A text watcher set up in initView
 * shows the clear icon only when there is text. It can also regroup the input into blocks of four
 * and then hands the result to textChangeAfterListener. Tapping the icon empties the field, which
 * runs that watcher again.
 */
package com.bradafen.ui.edittextwithdelete

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.bradafen.ui.R
import java.lang.reflect.Field

class EdittextWithDelete : RelativeLayout {

    lateinit var ivClose: ImageView
    lateinit var etInputContent: EditText
    lateinit var deleteLine: View

    /**
     * Called at the end of afterTextChanged with the current editable, but not in a pass that
     * rewrites the text to add grouping spaces.
     */
    var textChangeAfterListener: ((Editable?) -> Unit)? = null

    /**
     * Holds the last grouped string the watcher wrote back; comparing against it is what stops the
     * nested setText pass from rewriting the text again.
     */
    var mNewText = ""

    /**
     * 是否四位加个空格
     */
    var isFourSpace : Boolean = false

    /**
     * Creates the view in code; no attributes are given, so the defaults apply.
     */
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.layout_edittexxt_with_delete, this)
        initView(context, null)
    }

    /**
     * Used when the view is inflated from XML, so the attributes below come from the layout tag.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.layout_edittexxt_with_delete, this)
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.layout_edittexxt_with_delete, this)
        initView(context, attrs)
    }


    fun getEdittext() = etInputContent

    /**
     * trim strips only leading and trailing whitespace, so the inner grouping spaces stay;
     * textWithoutSpace removes every space.
     */
    val inputContent: String get() = etInputContent.text.toString().trim()

    val textWithoutSpace: String get() = etInputContent.text.toString().replace(" ", "")


    /**
     * Converts a value in the given unit to pixels and truncates it, e.g. 12sp at a font scale of
     * 2.0 gives 24.
     */
    private fun applyUnit(unit: Int, value: Float): Int {
        return TypedValue.applyDimension(unit, value, resources.displayMetrics).toInt()
    }

    @SuppressLint("ResourceType")
    fun initView(context: Context, attrs: AttributeSet?) {
        ivClose = findViewById(R.id.iv_clear)
        etInputContent = findViewById(R.id.et_input_content)
        deleteLine = findViewById(R.id.delete_line)

        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.edittextWithDelete)
        //内容
        val string = typeArray.getString(R.styleable.edittextWithDelete_text)
        //提示内容
        val hint = typeArray.getString(R.styleable.edittextWithDelete_hintText)
        //限制输入方式 digits
        val digits = typeArray.getString(R.styleable.edittextWithDelete_digits)
        //内容颜色
        val textColor = typeArray.getColor(
            R.styleable.edittextWithDelete_textColor,
            ContextCompat.getColor(context, R.color.color_251)
        )
        //提示内容颜色
        val hintTextColor = typeArray.getColor(
            R.styleable.edittextWithDelete_hintTextColor,
            ContextCompat.getColor(context, R.color.color_bd9)
        )

        //输入框类型
        val dlInputType = typeArray.getInteger(R.styleable.edittextWithDelete_dlInputType, 0)

        //最大长度
        val maxLength = typeArray.getInteger(R.styleable.edittextWithDelete_maxLength, 0)

        //字体大小
        val size = typeArray.getDimensionPixelSize(
            R.styleable.edittextWithDelete_size, applyUnit(
                TypedValue.COMPLEX_UNIT_SP, 12f
            )
        )
        //分割线
        val isShowLine = typeArray.getBoolean(R.styleable.edittextWithDelete_isShowLine, false)

        // The watcher reads this flag on every edit, so changing it later affects only the edits
        // that follow.
        isFourSpace = typeArray.getBoolean(R.styleable.edittextWithDelete_isFourSpace, false)

        if (isShowLine) {
            deleteLine.visibility = View.VISIBLE
        } else {
            deleteLine.visibility = View.GONE
        }

        //设置匹配字符
        etInputContent.keyListener = digits?.let { DigitsKeyListener.getInstance(it) }

        //设置提示
        etInputContent.hint = hint
        etInputContent.setText(string)

        // 设置相关输入内容控制
        if (maxLength > 0) {
            etInputContent.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        }

        etInputContent.setTextColor(textColor)
        etInputContent.setHintTextColor(hintTextColor)
        // getDimensionPixelSize already returned pixels, so the PX unit keeps the size from being
        // scaled a second time.
        etInputContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())

        // Any value other than 0, 1 or 2 leaves the input type that the layout set.
        dlInputType.let {
            when(it) {
                0 -> etInputContent.inputType = InputType.TYPE_CLASS_TEXT
                1-> etInputContent.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                2-> etInputContent.inputType = InputType.TYPE_CLASS_NUMBER
            }
        }
        // Setting a DigitsKeyListener also changes the input type, so the type chosen above is
        // saved and put back with setRawInputType, keeping that keyboard while still filtering
        // characters.
        digits?.let {
            val type = etInputContent.inputType
            etInputContent.keyListener = DigitsKeyListener.getInstance(it)
            etInputContent.setRawInputType(type)
        }
        // The TypedArray is returned to the pool here, after every attribute has been read.
        typeArray.recycle()

        // Clearing the text also fires the watcher, which hides the icon too.
        ivClose.setOnClickListener {
            etInputContent.setText("")
            etInputContent.requestFocus()
            ivClose.visibility = View.INVISIBLE
        }

        etInputContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s)) {
                    ivClose.visibility = View.INVISIBLE
                } else {
                    if ((s?.length) as Int > 0) {
                        ivClose.visibility = View.VISIBLE
                    } else {
                        ivClose.visibility = View.INVISIBLE
                    }
                }

                if (isFourSpace) {

                    // Existing spaces are stripped first, so regrouping after an insert or delete
                    // in the middle starts from the raw characters.
                    val editable: String = s.toString().replace(" ", "")
                    val str = StringBuffer()
                    for (i in editable.indices) {
                        str.append(editable.subSequence(i, i + 1))
                        // A space follows every fourth character only while the length is below
                        // the LengthFilter limit, e.g. "12345678" with a limit of 19 becomes "1234
                        // 5678 ". With no LengthFilter getMaxLength returns 0, so no spaces are
                        // added.
                        if ((i + 1) % 4 == 0 && str.toString().length < getMaxLength(etInputContent)) {
                            str.append(" ")
                        }
                    }
                    // setText re-enters this watcher; in that nested pass the grouped text
                    // regroups to the same string and equals mNewText, so that pass goes on to the
                    // listener while this one returns.
                    if (mNewText != str.toString()) {
                        mNewText = str.toString()
                        etInputContent.setText(str.toString())
                        // setText puts the cursor at the start, so it is moved to the end of the
                        // grouped text.
                        etInputContent.setSelection(str.toString().length)
                        return
                    }
                }



                // Runs once per edit; when text is regrouped, the nested pass that setText starts
                // notifies the listener.
                textChangeAfterListener?.invoke(s)
            }
        })
    }

    /**
     * Hides the clear icon until the next edit leaves text in the field.
     */
    fun setCloseInvisible() {
        ivClose.visibility = View.INVISIBLE
    }

    /**
     * Reads the private mMax limit of a LengthFilter through reflection, because the filter gives
     * no getter here; returns 0 when no such filter is set or reflection throws.
     */
    private fun getMaxLength(text: EditText): Int {
        var maxLength = 0

        try {
            val editContent: EditText = text

            val filters: Array<InputFilter> = editContent.filters // 前提，这一句没有报错才存在下面的事

            for (i in filters.indices) {
                // 只匹配 LengthFilter 本身，不含其子类
                if (filters[i].javaClass.name == "android.text.InputFilter\$LengthFilter") {
                    val lengthFilter: InputFilter.LengthFilter = filters[i] as InputFilter.LengthFilter
                    val arrayFiled: Array<Field> = lengthFilter.javaClass.declaredFields

                    for (f in arrayFiled) {
                        if (f.name == "mMax") {
                            f.isAccessible = true
                            // If several LengthFilters match, the one that comes last in the array
                            // sets the result.
                            maxLength = f.getInt(lengthFilter)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return maxLength
    }
}
