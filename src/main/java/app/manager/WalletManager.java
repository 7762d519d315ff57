/*
 * Holds the signed-in user's Wallet in a map keyed by user id and persists it to a per-user file
 * with Java serialization. Every network call is sent through RequestTagHandler, tagged with this
 * manager. A successful wallet load builds a new Wallet and writes it to the file and the map
 * before the callback runs. It then posts a WalletChangedEvent. The bind, unbind and withdraw
 * requests each load the wallet again when they succeed, so their callbacks receive fresh
 * balances, while a failure is reported through onError.
 */
package app.manager;

import androidx.annotation.Nullable;

import com.ellerio.quan.App;
import com.ellerio.quan.data.Wallet;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.data.transaction.Transaction;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.BindBankCardRequest;
import com.ellerio.quan.network.apireq.request.GetSelfWalletRequest;
import com.ellerio.quan.network.apireq.request.UnbindBankCardRequest;
import com.ellerio.quan.network.apireq.request.WithdrawRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

import api.ApiResult;
import api.ErrorParser;
import api.events.WalletChangedEvent;

import app.checkin3.WithdrawChannel;
import app.file2.IoUtils;

import org.greenrobot.eventbus.EventBus;

public class WalletManager {

    /**
     * Only the user id current at load time, or at a successful fetch, gets an entry.
     */
    private final Map<Long, Wallet> wallets = new HashMap<>();

    /**
     * volatile so the double-checked lock in getInstance publishes a manager whose wallet is
     * already loaded.
     */
    private static volatile WalletManager instance;

    private WalletManager() {
    }

    /**
     * The session user id is read on every call, so reads and writes target whoever is signed in
     * at that moment.
     */
    private static File getWalletFile(){
        Long uid = Session.INSTANCE.getUserId();
        return new File(App.getAppContext().getFilesDir(), uid + "_" + "wallet_manager_data_file");
    }

    public static WalletManager getInstance(){
        if (instance == null){
            synchronized (WalletManager.class){
                if (instance == null) {
                    WalletManager manager = new WalletManager();
                    manager.loadWallet();
                    instance = manager;
                }
            }
        }
        return instance;
    }

    /**
     * Runs only once, from getInstance; if the session user changes later, getWallet returns an
     * empty wallet until a fetch stores one.
     */
    private void loadWallet(){
        Wallet wallet = readFromFile();
        wallets.put(Session.INSTANCE.getUserId(), wallet);
    }

    /**
     * Write failures are only printed, so callers never learn of them.
     */
    private static void writeToFile(Wallet wallet){
        ObjectOutputStream os = null;
        try {
            os = new ObjectOutputStream(new FileOutputStream(getWalletFile()));
            os.writeObject(wallet);
            os.flush();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            IoUtils.closeQuietly(os);
        }
    }

    /**
     * Any failure, including a missing file on first use, returns an empty wallet from the builder
     * instead of throwing.
     */
    private static Wallet readFromFile(){
        ObjectInputStream is = null;
        try {
            is = new ObjectInputStream(new FileInputStream(getWalletFile()));
            return (Wallet) is.readObject();
        }catch (Exception e){
            e.printStackTrace();
            return new Wallet.Builder().build();
        }finally {
            IoUtils.closeQuietly(is);
        }
    }

    public void fetchWallet(WalletCallback callback){
        requestWallet(null, null, callback);
    }

    /**
     * Used by fetchWallet and queryTransaction; the callback's runtime type decides which result
     * method is called.
     */
    private void requestWallet(@Nullable WithdrawChannel channel, @Nullable Transaction transaction, ErrorCallback callback){
        GetSelfWalletRequest.BaseBuilder listener = new GetSelfWalletRequest.BaseBuilder() {
            @Override
            public void onResult(ApiResult result, GetSelfWalletRequest.GetSelfWalletResponse response) {
                if (result.isFailed()){
                    // After a withdrawal, a failed wallet load still reports the transaction, with
                    // a null wallet, instead of calling onError.
                    if (callback instanceof TransactionCallback){
                        ((TransactionCallback) callback).onTransactionResult(channel, transaction, null);
                    }else {
                        if (callback != null){
                            callback.onError(result.getCode(), ErrorParser.getResultMessage(result));
                        }
                    }
                    return;
                }
                Wallet.Builder builder = new Wallet.Builder();
                builder.setAmount(response.getAmount());
                builder.setAvailableAmount(response.getAvailableAmount());
                builder.setSettlementAmount(response.getSettlementAmount());
                builder.setDepositAmount(response.getDepositAmount());
                builder.setWithdrawableAmount(response.getWithdrawableAmount());
                builder.setWxWalletAvailableAmount(response.getWxWalletAvailableAmount());
                builder.setWxRedPacketAvailableAmount(response.getWxRedPacketAvailableAmount());
                builder.setBankCardAccountSuffix(response.getBankCardSuffix());
                Wallet wallet = builder.build();
                // Saving and caching happen before notifying, so getWallet and the file already
                // hold the new wallet when callbacks and subscribers run.
                writeToFile(wallet);
                wallets.put(Session.INSTANCE.getUserId(), wallet);

                if (callback instanceof WalletCallback){
                    ((WalletCallback) callback).onWalletResult(wallet);
                }else if (callback instanceof TransactionCallback){
                    ((TransactionCallback)callback).onTransactionResult(channel, transaction, wallet);
                }
                // Posted on every success, even when the callback is null or of neither type.
                EventBus.getDefault().post(new WalletChangedEvent(wallet));
            }
        };
        GetSelfWalletRequest.Builder builder = new GetSelfWalletRequest.Builder(listener);
        RequestTagHandler.instance.sendRequest(this, builder.execute());
    }

    /**
     * Sends a BindBankCardRequest with the account, phone number, verify code and ref; on success,
     * the callback is handed to fetchWallet and receives the reloaded wallet or a fetch error.
     */
    public void submitWithdrawal(String account, String phoneNumber, String verifyCode, String ref, WalletCallback callback){
        BindBankCardRequest.BindBankCardRequestOptions listener = new BindBankCardRequest.BindBankCardRequestOptions() {
            @Override
            public void onResult(ApiResult result, BindBankCardRequest.BindBankCardResponse response) {
                if (result.isFailed()){
                    if (callback != null){
                        callback.onError(result.getCode(), ErrorParser.getResultMessage(result));
                    }
                    return;
                }
                fetchWallet(callback);
            }
        };
        BindBankCardRequest.Builder builder = new BindBankCardRequest.Builder(listener);
        builder.setAccount(account);
        builder.setPhoneNumber(phoneNumber);
        builder.setVerifyCode(verifyCode);
        builder.setRef(ref);
        RequestTagHandler.instance.sendRequest(this, builder.execute());
    }

    /**
     * The fallback is not stored, so each call without an entry builds a new empty wallet.
     */
    public Wallet getWallet(){
        Wallet w = wallets.get(Session.INSTANCE.getUserId());
        if (w == null){
            return new Wallet.Builder().build();
        }
        return w;
    }

    /**
     * Sends an UnbindBankCardRequest without parameters, then reloads the wallet on success.
     */
    public void refreshWallet(WalletCallback callback){
        UnbindBankCardRequest.UnbindBankCardBuilderBase listener = new UnbindBankCardRequest.UnbindBankCardBuilderBase() {
            @Override
            public void onResult(ApiResult result, UnbindBankCardRequest.UnbindBankCardResponse response) {
                if (result.isFailed()){
                    if (callback != null){
                        callback.onError(result.getCode(), ErrorParser.getResultMessage(result));
                    }
                    return;
                }
                fetchWallet(callback);
            }
        };
        UnbindBankCardRequest.UnbindBankCardRequestBuilder builder = new UnbindBankCardRequest.UnbindBankCardRequestBuilder(listener);
        RequestTagHandler.instance.sendRequest(this, builder.execute());
    }

    /**
     * Sends a WithdrawRequest with txnId set as its amount, along with the channel; on success,
     * the returned transaction and the channel are passed on to requestWallet.
     */
    public void queryTransaction(long txnId, WithdrawChannel channel, TransactionCallback callback){
        WithdrawRequest.WithdrawCallback listener = new WithdrawRequest.WithdrawCallback() {
            @Override
            public void onResult(ApiResult result, WithdrawRequest.WithdrawResponse response) {
                if (result.isFailed()){
                    if (callback != null){
                        callback.onError(result.getCode(), ErrorParser.getResultMessage(result));
                    }
                    return;
                }
                Transaction txn = response.getTransaction();
                requestWallet(channel, txn, callback);
            }
        };
        WithdrawRequest.WithdrawRequestBuilder builder = new WithdrawRequest.WithdrawRequestBuilder(listener);
        builder.setAmount(txnId);
        builder.setChannel(channel);
        RequestTagHandler.instance.sendRequest(this, builder.execute());
    }

    /**
     * Private base of both public callback types, so requestWallet can accept either one.
     */
    private interface ErrorCallback {
        void onError(long errorCode, String msg);
    }

    public interface WalletCallback extends ErrorCallback {
        void onWalletResult(Wallet wallet);
    }

    public interface TransactionCallback extends ErrorCallback{
        void onTransactionResult(WithdrawChannel channel, Transaction txn, @Nullable Wallet wallet);
    }
}
