/*
 * Reads a response into MemberResponseModel through Converter.convertTo with the parser's type
 * arguments and returns its body. When a head is present and its retCode is neither "0000000" nor
 * "0019003", it throws ParseException with that retCode and retMsg instead.
 */
package com.bratenix.core.http.parser;

import com.bratenix.core.http.model.MemberResponseModel;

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
 * 对应返回消息包含head(retCode、retMsg)和body
 * 先进入onParse方法，然后判断head中的retCode是否为`0000000`或`0019003`，
 * 是，则返回body数据，不是则为失败，直接抛出异常
 */
@f_2(name = "MemberResponse", wrappers = {MemberResponseModel.class})
public class MemberResponseParser<T> extends TypeParser<T> {
    protected MemberResponseParser() {
        super();
    }

    public MemberResponseParser(Type type) {
        super(type);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T onParse(@NotNull Response response) throws IOException {
        final MemberResponseModel<T> data = Converter.convertTo(response, MemberResponseModel.class, types);
        T t = data.getBody(); //获取body字段
        // The String substitution runs before the code check, so a failing response still throws.
        // A missing head skips the check entirely, and the body, possibly null, is returned.
        if (t == null && types[0] == String.class) {
            t = (T) "";   // body为空且需要String时返回空字符串
        }
        if(data.getHead()!=null&&!data.getHead().getRetCode().equals("0000000") && !data.getHead().getRetCode().equals("0019003")){
            throw new ParseException(data.getHead().getRetCode(),data.getHead().getRetMsg(), response);
        }

        return t;
    }
}
