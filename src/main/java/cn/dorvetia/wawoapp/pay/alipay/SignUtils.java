package cn.dorvetia.wawoapp.pay.alipay;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * RSA 签名（SHA1WithRSA）
 */
public class SignUtils {

  private static final String ALGORITHM       = "RSA";
  private static final String SIGN_ALGORITHMS = "SHA1WithRSA";
  private static final String DEFAULT_CHARSET = "UTF-8";

  /**
   * @param content 待签名的内容
   * @param key PKCS8 私钥（Base64）
   * @return the signature in Base64, or null when the key can't be read
   */
  public static String sign(String content, String key) {
    try {
      PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(key, Base64.DEFAULT));
      PrivateKey privateKey = KeyFactory.getInstance(ALGORITHM).generatePrivate(keySpec);
      Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
      signature.initSign(privateKey);
      signature.update(content.getBytes(DEFAULT_CHARSET));
      return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    } catch (Exception e) {
      return null;
    }
  }
}
