/*
 * Checks phone numbers and inserts dashes every two characters, counting from the right.
 */
package cn.talletor.light_control.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    /**
     * 电话号码校验
     *
     * @param phone
     * @return
     */
    public static boolean isPhoneNumber(String phone){
        boolean flag = false;
        try{
            // The first-character check runs before the null and length checks, so null or empty
            // input throws here; the catch turns that into false.
            if(phone.substring(0,1).equals("1")){
                if(phone!=null&&phone.length()==11){
                    Pattern p = Pattern.compile("^[0123456789]+$");
                    Matcher m = p.matcher(phone);
                    flag = m.matches();
                }
            }
        }catch(RuntimeException e)
        {
        }
        return flag;
    }

    public static String formatWithDashes(String input)
    {
        String result;
        StringBuffer sb = new StringBuffer(input);

        if (input.length() <= 2) {
            result = sb.toString();
        } else {
            int length = input.length() - 2;
            int count = input.length();
            int size = 2;
            // Dashes go in from the right in steps of two. For "12345", the loop inserts at 3 and
            // then at 1, giving "1-23-45". For "1234", the second insertion position is 0 and is
            // skipped, giving "12-34".
            for (int i = 0; i < (count/size); i++) {
                if(length != 0) {
                    sb.insert(length, "-");
                }
                length = length - size;
            }
            result = sb.toString();
        }
        return result;
    }
}
