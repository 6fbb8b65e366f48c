package ads2;

import codec.StringDecoder;

public class ErrorMessages {
    public static final String ReloginDelayMessage = StringDecoder.decode(new byte[]{}, "");
    public static final String CfcMismatchedMessage = StringDecoder.decode(new byte[]{}, "");
}
