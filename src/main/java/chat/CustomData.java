package chat;

/**
 * Local data kept with a sent image message (the SDK's local custom data): the picked file and
 * whether it was sent as the original.
 */
public class CustomData {
    public String localPath;
    public boolean original;
}
