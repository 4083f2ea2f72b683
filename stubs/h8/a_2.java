// Stand-in for the Alipay SDK's H5 pay result: a is the return URL.
package h8;

public class a_2 {
    public String a;
}
