/*
 * Reads a response into NewMallResponseModel through Converter.convertTo with the parser's type
 * arguments and returns its data field. Unless code equals "000000", it throws ParseException with
 * the model's code and msg.
 */
package com.bratenix.core.http.parser;

import com.bratenix.core.http.model.NewMallResponseModel;

import f3.f_2;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.parse.TypeParser;
import rxhttp.wrapper.utils.Converter;

/**
 * 自定义Http请求通用返回结果解析器
 * 对应返回消息包含code、msg、data字段
 * 先进入onParse方法，然后判断`code`是否为`000000`，
 * 是，则说明是成功的，就返回data数据，不是则为失败，直接抛出异常
 */
@f_2(name = "Response", wrappers = {NewMallResponseModel.class})
public class NewMallResponseParser<T> extends TypeParser<T> {
    protected NewMallResponseParser() {
        super();
    }

    public NewMallResponseParser(Type type) {
        super(type);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T onParse(@NotNull Response response) throws IOException {
        final NewMallResponseModel<T> data = Converter.convertTo(response, NewMallResponseModel.class, types);
        T t = data.getData(); //获取data字段
        // A null data becomes "" when String is the first type argument, so String callers get a
        // non-null value even before the code check.
        if (t == null && types[0] == String.class) {
            t = (T) "";   // data为空且需要String时返回空字符串
        }
        // Calling equals on the literal means a null code fails the check and throws
        // ParseException rather than NullPointerException.
        if (!"000000".equals(data.getCode())) {
            throw new ParseException(data.getCode(), data.getMsg(), response);
        }

        return t;
    }
}
