/*
 * Records an upload status code with the time it was set, so callers can limit repeats to once per
 * hour.
 */
package family.clockin;

public class UploadStatus {

    public static final int SUCCESS = 1;
    public static final int FINISH = 2;

    public int status;

    public long uploadTimestamp;

    public UploadStatus(int status) {
        this.status = status;
        uploadTimestamp = System.currentTimeMillis();
    }

    /**
     * True only when strictly more than 3,600,000 ms have passed since the last stamp; at exactly
     * one hour it still returns false.
     */
    public boolean canUpload(){
        return System.currentTimeMillis() - uploadTimestamp > 60 * 60 * 1000;
    }

    public boolean isSuccess() {
        return status == SUCCESS || status == FINISH;
    }

    public void uploadSuccess(int status){
        this.status = status;
        uploadTimestamp = System.currentTimeMillis();
    }

}
