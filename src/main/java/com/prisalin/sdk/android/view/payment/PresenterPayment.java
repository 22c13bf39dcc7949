/*
 * Drives a payment screen: it loads a ticket's cards, banks and amount, keeps a StatePayment up to
 * date through Update objects passed to update(), and redraws the view from that state in
 * render(). User actions come in through the public methods, become updates, and render() reacts
 * to the flags they leave, for example by starting a purchase. Purchases go through callPurchase,
 * which takes the wallet path or, for card types 1 and 2, validates the inputs, encrypts values
 * with the state's cert file and sends a RequestPurchaseDomain. A separate path (harimCert then
 * harim) requests a dynamic PIN for the card at the state's current position and switches that
 * card's layout between DEFAULT and TIMER.
 */
package com.prisalin.sdk.android.view.payment;

import com.prisalin.sdk.android.domain.Callback;
import com.prisalin.sdk.android.domain.error.SdkErrorModel;
import com.prisalin.sdk.android.domain.model.Card;
import com.prisalin.sdk.android.domain.model.CardItem;
import com.prisalin.sdk.android.domain.model.ResponseFeatureDomain;
import com.prisalin.sdk.android.domain.model.ValidationType;
import com.prisalin.sdk.android.domain.model.bank.BanksDomain;
import com.prisalin.sdk.android.domain.model.bank.BanksItemDomain;
import com.prisalin.sdk.android.domain.model.bank.RequestCertFileDomain;
import com.prisalin.sdk.android.domain.model.card.CardsDomain;
import com.prisalin.sdk.android.domain.model.harim.cert.ResponseHarimCertDomain;
import com.prisalin.sdk.android.domain.model.harim.otp.PanDtoDomain;
import com.prisalin.sdk.android.domain.model.harim.otp.RequestDynamicPinDomain;
import com.prisalin.sdk.android.domain.model.harim.otp.ResponseDynamicPinDomain;
import com.prisalin.sdk.android.domain.model.pay.ImageDomain;
import com.prisalin.sdk.android.domain.model.pay.RequestPurchaseDomain;
import com.prisalin.sdk.android.domain.model.pay.RequestTicketInfoDomain;
import com.prisalin.sdk.android.domain.model.pay.ResponsePurchaseDomain;
import com.prisalin.sdk.android.domain.model.pay.SourceDomain;
import com.prisalin.sdk.android.domain.model.pay.TicketInfoDomain;
import com.prisalin.sdk.android.domain.usecase.bank.UseCaseBanks;
import com.prisalin.sdk.android.domain.usecase.bank.UseCaseCards;
import com.prisalin.sdk.android.domain.usecase.harim.UseCaseHarim;
import com.prisalin.sdk.android.domain.usecase.harim.UseCaseHarimCert;
import com.prisalin.sdk.android.domain.usecase.pay.UseCaseGetBankCert;
import com.prisalin.sdk.android.domain.usecase.pay.UseCasePay;
import com.prisalin.sdk.android.domain.usecase.pay.UseCaseTicketInfo;
import com.prisalin.sdk.android.protection.ProtectionState;
import com.prisalin.sdk.android.util.Encryptor;
import com.prisalin.sdk.android.util.InvalidPublicKeyException;
import com.prisalin.sdk.android.view.PresenterBaseSdk;
import com.prisalin.sdk.android.view.Switch;
import com.prisalin.sdk.android.view.payment.state.StateDataPayment;
import com.prisalin.sdk.android.view.payment.state.StatePayment;
import com.prisalin.sdk.android.view.payment.state.StateViewPayment;
import com.prisalin.sdk.android.view.payment.state.UpdatePaymentBanks;
import com.prisalin.sdk.android.view.payment.state.UpdatePaymentCardPan;
import com.prisalin.sdk.android.view.payment.state.UpdatePaymentCards;
import com.prisalin.sdk.android.view.payment.state.UpdatePaymentCert;
import com.prisalin.sdk.android.view.payment.state.UpdatePaymentClicked;
import com.prisalin.sdk.android.view.payment.state.UpdatePaymentCvvChanged;
import com.prisalin.sdk.android.view.payment.state.UpdatePaymentDialogCanceled;
import com.prisalin.sdk.android.view.payment.state.UpdatePaymentDynamicLayoutState;
import com.prisalin.sdk.android.view.payment.state.UpdatePaymentDynamicLayoutStateClicked;
import com.prisalin.sdk.android.view.payment.state.UpdatePaymentDynamicLayoutStateRestore;
import com.prisalin.sdk.android.view.payment.state.UpdatePaymentError;
import com.prisalin.sdk.android.view.payment.state.UpdatePaymentErrorCards;
import com.prisalin.sdk.android.view.payment.state.UpdatePaymentErrorInternal;
import com.prisalin.sdk.android.view.payment.state.UpdatePaymentExpireDateChanged;
import com.prisalin.sdk.android.view.payment.state.UpdatePaymentExpireDateClicked;
import com.prisalin.sdk.android.view.payment.state.UpdatePaymentLoading;
import com.prisalin.sdk.android.view.payment.state.UpdatePaymentPinChanged;
import com.prisalin.sdk.android.view.payment.state.UpdatePaymentPositionChanged;
import com.prisalin.sdk.android.view.payment.state.UpdatePaymentResult;
import com.prisalin.sdk.android.view.payment.state.UpdatePaymentResume;
import com.prisalin.sdk.android.view.payment.state.UpdatePaymentValidation;
import com.prisalin.sdk.android.view.payment.state.UpdatePaymentWalletConfim;
import com.prisalin.sdk.android.view.payment.state.UpdatepaymentAmount;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

/**
 * Presenter bound to a ViewPayment; every async callback reports back through update(), so state
 * changes and the render that follows happen on callback completion rather than inline.
 */
public class PresenterPayment extends PresenterBaseSdk<ViewPayment,StatePayment> {

    /**
     * Wallet availability values; getInitialState starts the view state with NOT_AVAILABLE.
     */
    public enum WalletState {
        AVAILABLE,
        NOT_AVAILABLE,
        NOT_ENOUGH_BALANCE,
    }

    /**
     * payType strings returned by getPayType and sent in purchase requests; callPurchase picks the
     * wallet branch by comparing against PAY_TYPE_WALLET.
     */
    private static final String PAY_TYPE_CARD = "card";
    private static final String PAY_TYPE_WALLET = "wallet";

    /**
     * Allowed characters for CVV and PIN in validateOldCard; each input character is looked up
     * with indexOf on a String built from this array.
     */
    private char[] numbers = new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0'};

    /**
     * Minimum PAN length; the substring calls assume at least 16 characters, taking the first six
     * as prefix and characters 12 to 15 as the last four, e.g. "1234567890123456" gives "123456"
     * and "3456".
     */
    private final static int CARD_COUNT = 16;

    private final UseCaseCards useCaseCards;
    private final UseCaseGetBankCert useCaseGetBankCert;
    private final UseCaseTicketInfo useCaseTicketInfo;
    private final Encryptor encryptor;
    private final UseCaseBanks useCaseBanks;
    private final UseCasePay useCasePay;
    private final UseCaseHarim useCaseHarim;
    private final UseCaseHarimCert useCaseHarimCert;


    public PresenterPayment(UseCaseCards useCaseCards, UseCaseGetBankCert useCaseGetBankCert, UseCaseTicketInfo useCaseTicketInfo, Encryptor encryptor, UseCaseBanks useCaseBanks, UseCasePay useCasePay, UseCaseHarim useCaseHarim, UseCaseHarimCert useCaseHarimCert) {
        this.useCaseCards = useCaseCards;
        this.useCaseGetBankCert = useCaseGetBankCert;
        this.useCaseTicketInfo = useCaseTicketInfo;
        this.encryptor = encryptor;
        this.useCaseBanks = useCaseBanks;
        this.useCasePay = useCasePay;
        this.useCaseHarim = useCaseHarim;
        this.useCaseHarimCert = useCaseHarimCert;
    }

    /**
     * Only records the click with the feature list; the purchase itself starts later, when render
     * sees the resulting click flag.
     */
    public void payClicked(List<ResponseFeatureDomain> featureResponse) {
        update(new UpdatePaymentClicked(featureResponse));
    }

    /**
     * Called after ticket info arrives; fetches the contents of the cert file named in the ticket
     * info and stores both name and contents through UpdatePaymentCert.
     */
    private void getCertFileForEncrypt(final TicketInfoDomain result) {
        if (!isViewAvailable())
            return;

        // A null cert file name is treated as an internal error, while an empty one, checked next,
        // ends the method with no update at all.
        if (result.getCertFile() == null) {
            update(new UpdatePaymentError(SdkErrorModel.getInternal()));
            return;
        }

        if (result.getCertFile().isEmpty())
            return;

        final RequestCertFileDomain requestCertFile = new RequestCertFileDomain(view.getTicket(), result.getCertFile());
        // The request pairs the view's ticket with the file name; a failed fetch becomes a normal
        // payment error.
        useCaseGetBankCert.execute(requestCertFile).enqueue(new Callback<String>() {
            @Override
            public void onResult(String cert) {
                update(new UpdatePaymentCert(result.getCertFile(),cert));
            }

            @Override
            public void onFailure(SdkErrorModel t) {
                update(new UpdatePaymentError(t));
            }
        });
    }

    /**
     * Runs from render when the click flag is DISABLE_CLICK or AUTHORIZATION_PASSED. Wallet
     * payments skip validation and encryption; card payments must pass validationWithType before
     * anything is encrypted or sent, and a failed check turns the loading state off.
     */
    private void callPurchase(StatePayment state) {
        if (!isViewAvailable()) return;
        final String ticket = view.getTicket();
        // Default expiry is "year/month", e.g. year "27" and month "05" give "27/05"; type 2
        // replaces it with the saved card's own expiry.
        String expireDate = String.format("%s/%s", state.getDataInfo().getYear(), state.getDataInfo().getMonth());
        String pan = "";
        int type = getType(state);
        String payType = getPayType(state);

        // Wallet selection leaves right away, so the card validation and the CVV/PIN read below
        // never run for it.
        if (payType.equals(PAY_TYPE_WALLET)) {
            payWithWallet(ticket, state, ProtectionState.PAYMENT_WALLET);
            return;
        }

        if (!validationWithType(type, state, payType)) {
            update(new UpdatePaymentLoading(false));
            return;
        }

        // Read only after validation passed; this array is encrypted with the cert file inside
        // pay.
        char[] cvvPinArray = view.getPinCvvJsonArray();
        String prefix;
        String encryptedPin;


        try {
            // Type 1 is a NEW card typed by the user: prefix and last four come from the state
            // PAN, and encryptedPin holds view.getCardPan() encrypted with the state's cert file.
            if (type == 1) {
                if (state.getDataInfo().getPan().length() < CARD_COUNT) {
                    update(new UpdatePaymentLoading(false));
                    return ;
                }
                pan = state.getDataInfo().getPan().substring(12, 16);
                prefix = state.getDataInfo().getPan().substring(0, 6);
                expireDate = String.format("%s/%s", state.getDataInfo().getYear(), state.getDataInfo().getMonth());
                encryptedPin = encryptor.encrypt(state.getDataInfo().getCertFile(), view.getCardPan());
            } else if (type == 2) {
                pan = ((CardItem) state.getDataInfo().getCards().get(state.getViewInfo().getSelectedItemPosition())).getPostfix();
                prefix = ((CardItem) state.getDataInfo().getCards().get(state.getViewInfo().getSelectedItemPosition())).getPrefix();
                encryptedPin = ((CardItem) state.getDataInfo().getCards().get(state.getViewInfo().getSelectedItemPosition())).getCardIndex();
                expireDate = ((CardItem) state.getDataInfo().getCards().get(state.getViewInfo().getSelectedItemPosition())).getExpireDate();
            } else {
                // Type 3 (any card type other than NEW or USER) sends no request from here.
                return ;
            }

            int selectedPosition = state.getViewInfo().getSelectedItemPosition();
            List<Card> cards = state.getDataInfo().getCards();
            if (cards == null || cards.size() == 0)
                return ;

            Card selectedCard = cards.get(selectedPosition);

            // Maps the selected card to the gateway constant passed to view.getPayUrl; NEW and
            // USER both use PAYMENT_DPG, and an unmatched type gives -1.
            int cardType;
            if (selectedCard.getType() == Card.CardType.NEW) {
                cardType = ProtectionState.PAYMENT_DPG;
            } else if (selectedCard.getType() == Card.CardType.IPG) {
                cardType = ProtectionState.PAYMENT_IPG;
            } else if (selectedCard.getType() == Card.CardType.WALLET) {
                cardType = ProtectionState.PAYMENT_WALLET;
            } else if (selectedCard.getType() == Card.CardType.USER) {
                cardType = ProtectionState.PAYMENT_DPG;
            } else {
                cardType = -1;
            }

            pay(ticket, state, prefix, expireDate, pan, type, encryptedPin, cvvPinArray, payType, cardType);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            update(new UpdatePaymentErrorInternal(view.getNoSuchAlgorithmMessage(), e));
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
            update(new UpdatePaymentErrorInternal(view.getInvalidKeySpecMessage(), e));
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            update(new UpdatePaymentErrorInternal(view.getInvalidKeyMessage(), e));
        } catch (BadPaddingException e) {
            e.printStackTrace();
            update(new UpdatePaymentErrorInternal(view.getBadPaddingMessage(), e));
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
            update(new UpdatePaymentErrorInternal(view.getIllegalBlockSizeMessage(), e));
        } catch (InvalidPublicKeyException e) {
            e.printStackTrace();
            update(new UpdatePaymentErrorInternal(view.getInvalidPublicKeyMessage(), e));
        }
    }

    /**
     * Builds the card purchase request from values prepared in callPurchase, encrypting
     * cvvPinArray with the state's cert file; the encryption runs before the request is sent, so
     * its exceptions propagate to callPurchase's handlers. A result becomes UpdatePaymentResult
     * and a failure UpdatePaymentError.
     */
    private void pay(String ticket, StatePayment state, String prefix, String expireDate, String pan, int type, String encryptedPin, char[] cvvPinArray, String payType, int cardType) throws InvalidKeySpecException, BadPaddingException, NoSuchAlgorithmException, IllegalBlockSizeException, InvalidKeyException, InvalidPublicKeyException {
        final RequestPurchaseDomain purchaseRequest = new RequestPurchaseDomain(ticket, state.getDataInfo().getCertFileName(),
                new SourceDomain(prefix, expireDate, pan, type,encryptedPin ),
                encryptor.encrypt(state.getDataInfo().getCertFile(), cvvPinArray), payType, view.getPayUrl(ticket,cardType));

        useCasePay.execute(purchaseRequest).enqueue(new Callback<ResponsePurchaseDomain>() {
            @Override
            public void onResult(ResponsePurchaseDomain result) {
                update(new UpdatePaymentResult(result));
            }

            @Override
            public void onFailure(SdkErrorModel t) {
                update(new UpdatePaymentError(t));
            }
        });
    }

    /**
     * First step of a dynamic PIN request: fetches a cert for the ticket, then hands it to harim.
     * With one card the card at index 0 is used no matter what the selected position is.
     */
    private void harimCert(final StatePayment state, final Integer transactionType, final String ticket,
                           final int position) {

        Card selectedCard;
        if (state.getDataInfo().getCards().size() == 1) {
            selectedCard = state.getDataInfo().getCards().get(0);
        } else {
            selectedCard = state.getDataInfo().getCards().get(state.getViewInfo().getSelectedItemPosition());
        }
        // A NEW card with no PAN typed yet cannot be requested for, so the layout at position
        // returns to DEFAULT and no call is made.
        if (selectedCard.getType() == Card.CardType.NEW && state.getDataInfo().getPan().isEmpty()) {
            update(new UpdatePaymentDynamicLayoutState(DynamicPasswordLayout.LayoutState.DEFAULT, position));
            return;
        }
        useCaseHarimCert.execute(ticket).enqueue(new Callback<ResponseHarimCertDomain>() {
            @Override
            public void onResult(ResponseHarimCertDomain result) {
                // The response's cert file is passed as harim's publicKey and its cert file name
                // as harim's certFile; encryption exceptions here are only printed, and no state
                // update follows them.
                try {
                    harim(state, transactionType, ticket, result.getCertFile(), result.getCertFileName(), position);
                } catch (InvalidKeySpecException e) {
                    e.printStackTrace();
                } catch (BadPaddingException e) {
                    e.printStackTrace();
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (IllegalBlockSizeException e) {
                    e.printStackTrace();
                } catch (InvalidKeyException e) {
                    e.printStackTrace();
                } catch (InvalidPublicKeyException e) {
                    e.printStackTrace();
                }
            }

            // On failure the layout is reset before the error is posted, so the card's dynamic PIN
            // control leaves any pending state.
            @Override
            public void onFailure(SdkErrorModel t) {
                update(new UpdatePaymentDynamicLayoutState(DynamicPasswordLayout.LayoutState.DEFAULT, position));
                update(new UpdatePaymentError(t));
            }
        });
    }

    /**
     * Second step of the dynamic PIN request: builds a PanDtoDomain from the selected card and
     * asks useCaseHarim to send a PIN for the state amount and transactionType.
     */
    private void harim(StatePayment state, Integer transactionType, String ticket, String publicKey,
                       String certFile, final int position)
            throws InvalidKeySpecException, BadPaddingException,
            NoSuchAlgorithmException, IllegalBlockSizeException, InvalidKeyException,
            InvalidPublicKeyException {
        // Expiry is sent only when both parts are set; otherwise it stays null unless the INDEX
        // branch fills it from the saved card.
        String expiredDate = null;
        if (!state.getDataInfo().getYear().isEmpty() && !state.getDataInfo().getMonth().isEmpty())
            expiredDate = String.format("%s/%s", state.getDataInfo().getYear(), state.getDataInfo().getMonth());
        String encryptedPan = "";
        // The PAN kind follows getType (1, 2 or 3) through PanTypeEnum.panTypeOf; kinds other than
        // ENCRYPTED and INDEX send an empty encryptedPan.
        PanDtoDomain.PanTypeEnum panType = PanDtoDomain.PanTypeEnum.panTypeOf(getType(state));
        if (panType == PanDtoDomain.PanTypeEnum.ENCRYPTED) {
            if (state.getDataInfo().getPan().length() < CARD_COUNT) {
                update(new UpdatePaymentDynamicLayoutState(DynamicPasswordLayout.LayoutState.DEFAULT, position));
                return;
            }
            // The PAN from view.getCardPan() is encrypted with the key fetched by harimCert, not
            // with the state's cert file.
            encryptedPan = encryptor.encrypt(publicKey, view.getCardPan());
        } else if (panType == PanDtoDomain.PanTypeEnum.INDEX) {
            // Saved cards send their card index and their own expiry instead of an encrypted PAN.
            encryptedPan = ((CardItem) state.getDataInfo().getCards().get(state.getViewInfo().getSelectedItemPosition())).getCardIndex();
            expiredDate = ((CardItem) state.getDataInfo().getCards().get(state.getViewInfo().getSelectedItemPosition())).getExpireDate();
        }
        final PanDtoDomain panDto = new PanDtoDomain(expiredDate, panType, encryptedPan);
        final long amount = state.getDataInfo().getAmount();

        final RequestDynamicPinDomain requestDynamicPin = new RequestDynamicPinDomain(amount,
                certFile, panDto, transactionType, ticket);
        useCaseHarim.execute(requestDynamicPin).enqueue(new Callback<ResponseDynamicPinDomain>() {
            @Override
            public void onResult(ResponseDynamicPinDomain result) {
                // Success switches the layout at position to TIMER and starts the view timer for
                // the card at that same position; the view null check guards against a detached
                // view.
                update(new UpdatePaymentDynamicLayoutState(DynamicPasswordLayout.LayoutState.TIMER, position));
                if (view != null) {
                    view.startTimer(state.getDataInfo().getCards().get(position));
                }
            }

            @Override
            public void onFailure(SdkErrorModel t) {
                // Failure resets the layout, posts the error and disables the pay button while a
                // view is attached.
                update(new UpdatePaymentDynamicLayoutState(DynamicPasswordLayout.LayoutState.DEFAULT, position));
                update(new UpdatePaymentError(t));
                if (view != null)
                    view.enablePayButton(false);
            }
        });
    }
    /**
     * Wallet purchase: no SourceDomain and an empty encrypted value, with payType "wallet" and a
     * pay URL built for the given gateway; callbacks match those in pay.
     */
    private void payWithWallet(String ticket, StatePayment state, int gateway) {
        RequestPurchaseDomain walletPurchase = new RequestPurchaseDomain(ticket, state.getDataInfo().getCertFileName(),
                null, "", "wallet", view.getPayUrl(ticket,gateway));
        useCasePay.execute(walletPurchase).enqueue(new Callback<ResponsePurchaseDomain>() {
            @Override
            public void onResult(ResponsePurchaseDomain result) {
                update(new UpdatePaymentResult(result));
            }

            @Override
            public void onFailure(SdkErrorModel t) {
                update(new UpdatePaymentError(t));
            }
        });
    }

    /**
     * Numeric type of the selected card: 1 for NEW, 2 for USER, 3 for any other type. A single
     * card is read at index 0, otherwise the card at the selected position.
     */
    private int getType(StatePayment state) {
        Card selectedCard;
        if (state.getDataInfo().getCards().size() == 1) {
            selectedCard = state.getDataInfo().getCards().get(0);
        } else {
            selectedCard = state.getDataInfo().getCards().get(state.getViewInfo().getSelectedItemPosition());
        }
        if (selectedCard.getType() == Card.CardType.NEW) {
            return 1;
        } else if (selectedCard.getType() == Card.CardType.USER) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * Like getType but returns "card" for NEW and USER, "wallet" for WALLET and "" for other types
     * or an empty card list; the empty string makes validationWithType return true.
     */
    private String getPayType(StatePayment state) {
        Card selectedCard = null;
        if (state.getDataInfo().getCards().size() == 1) {
            selectedCard = state.getDataInfo().getCards().get(0);
        } else if (state.getDataInfo().getCards().size() > 1) {
            selectedCard = state.getDataInfo().getCards().get(state.getViewInfo().getSelectedItemPosition());
        }

        if (selectedCard == null) {
            return "";
        } else {
            if (selectedCard.getType() == Card.CardType.NEW) {
                return PAY_TYPE_CARD;
            } else if (selectedCard.getType() == Card.CardType.USER) {
                return PAY_TYPE_CARD;
            } else if (selectedCard.getType() == Card.CardType.WALLET) {
                return PAY_TYPE_WALLET;
            }
            return "";
        }
    }

    /**
     * True when the only card is NEW, or when a position above -1 points at a NEW card; e.g. cards
     * [NEW] with position -1 still give true through the first clause.
     */
    private boolean isNewCard(int selectedPosition, List<Card> cards) {
        if (cards.size() == 0) {
            return false;
        }
        return cards.size() == 1 && cards.get(0).getType() == Card.CardType.NEW
                || (selectedPosition) > -1 && cards.get(selectedPosition).getType() == Card.CardType.NEW;
    }

    /**
     * Non-card payTypes pass unchecked; card payTypes are routed by type, and a card payType with
     * any other type fails.
     */
    private boolean validationWithType(int type, StatePayment state, String payType) {
        if (!payType.equals(PAY_TYPE_CARD)) {
            return true;
        } else if (type == 1) {
            return validateNewCard(state.getDataInfo().getPan(), state.getDataInfo().getBanks());
        } else if (type == 2) {
            return validateOldCard();
        }
        return false;
    }


    /**
     * Saved-card check: CVV length 3 or 4, PIN length at least 3, then every character of both
     * must appear in numbers. Each failure posts the matching ValidationType, e.g. CVV "12a" with
     * PIN "1234" fails as CVV.
     */
    private boolean validateOldCard() {
        final char[] cvv = view.getCvv();
        if (cvv.length >= 3 && cvv.length <= 4) {
            final char[] pin = view.getPin();
            // The PIN length check comes before the CVV digit check, so a short PIN is reported
            // even when the CVV also has non-digits.
            if (pin.length < 3) {
                update(new UpdatePaymentValidation(ValidationType.PIN));
                return false;
            }

            // stays true only while every character is one of the digits in numbers
            boolean matchesAll = true;
            for (char character : cvv) {
                if (new String(numbers).indexOf(character) < 0) {
                    matchesAll = false;
                }
            }

            if (!matchesAll) {
                update(new UpdatePaymentValidation(ValidationType.CVV));
                return false;
            }

            // The flag is reset before checking the PIN, which is read from the view again rather
            // than reusing pin.
            matchesAll = true;
            for (char character : view.getPin()) {
                if (new String(numbers).indexOf(character) < 0) {
                    matchesAll = false;
                }
            }

            if (!matchesAll) {
                update(new UpdatePaymentValidation(ValidationType.PIN));
                return false;
            }
            return true;
        } else {
            update(new UpdatePaymentValidation(ValidationType.CVV));
            return false;
        }
    }

    /**
     * New-card check: PAN length at least 16, its first six characters equal to some bank's card
     * prefix, then CVV length 3 or 4 and PIN length at least 3. No digit check is made here.
     */
    private boolean validateNewCard(String pan, List<BanksItemDomain> banks) {
        if (pan.length() < CARD_COUNT) {
            update(new UpdatePaymentValidation(ValidationType.PAN));
            return false;
        } else {
            // The prefix is compared by exact string match; with an empty banks list no prefix can
            // match and the result is PAN_NOT_VALID.
            String panPrefix = pan.substring(0, 6);

            boolean isExistedPan = false;
            // The label lets the inner loop end both loops on the first matching prefix.
            outer:
            for (BanksItemDomain bank : banks) {
                List<String> prefixes = bank.getCardPrefixes();
                for (String prefix : prefixes) {
                    if (prefix.equals(panPrefix)) {
                        isExistedPan = true;
                        break outer;
                    }
                }
            }

            if (!isExistedPan) {
                update(new UpdatePaymentValidation(ValidationType.PAN_NOT_VALID));
                return false;
            }

            final char[] cvv = view.getCvv();
            if (cvv.length >= 3 && cvv.length <= 4) {
                final char[] pin = view.getPin();
                if (pin.length < 3) {
                    update(new UpdatePaymentValidation(ValidationType.PIN));
                    return false;
                }
                return true;
            } else {
                update(new UpdatePaymentValidation(ValidationType.CVV));
                return false;
            }
        }
    }

    /**
     * Starts loading for the view's ticket; with a null ticket nothing is requested. Gateway 1
     * triggers cards and banks, gateways 3 and 0 set the wallet and IPG flags, and ticket info is
     * always requested afterwards.
     */
    @Override
    public void start() {
        final String ticket = view.getTicket();
        if (ticket == null)
            return;

        final List<Integer> gateways = view.getGateWays();
        final int defaultGateway = view.getDefaultGateway();
        // Cards and banks are requested together and may answer in any order; each answer is a
        // separate update.
        if (gateways.contains(1)) {
            useCaseCards.execute(ticket).enqueue(new Callback<CardsDomain>() {
                @Override
                public void onResult(CardsDomain result) {
                    if (!isViewAvailable())
                        return;
                    update(new UpdatePaymentCards(result.getCards(),view.getDefaultCardInfo(),defaultGateway));
                }

                @Override
                public void onFailure(SdkErrorModel t) {
                    if (!isViewAvailable())
                        return;
                    update(new UpdatePaymentErrorCards(t,view.getDefaultCardInfo()));
                }
            });

            // A banks failure leaves the state unchanged, so validateNewCard runs against whatever
            // banks list the state already has.
            useCaseBanks.execute(ticket).enqueue(new Callback<BanksDomain>() {
                @Override
                public void onResult(BanksDomain result) {
                    update(new UpdatePaymentBanks(result.getBanks()));

                }

                @Override
                public void onFailure(SdkErrorModel t) {

                }
            });
        }

        // Gateway 3 marks the wallet as shown and gateway 0 marks IPG; both flags are only passed
        // on through getInfo.
        boolean showWallet = gateways.contains(3);
        boolean showIpg = gateways.contains(0);

        getInfo(ticket,showWallet,showIpg);
    }

    /**
     * Shows loading, then fetches ticket info using the info URL built for SDK_INFO; a successful
     * result stores amount, images, wallet balance, IPG images and the two flags.
     */
    private void getInfo(String ticket, final boolean showWallet, final boolean showIpg) {
        update(new UpdatePaymentLoading(true));
        final RequestTicketInfoDomain ticketInfo = new RequestTicketInfoDomain(ticket, view.getInfoUrl(ticket,ProtectionState.SDK_INFO));
        useCaseTicketInfo.execute(ticketInfo).enqueue(new Callback<TicketInfoDomain>() {
            @Override
            public void onResult(TicketInfoDomain result) {
                update(new UpdatepaymentAmount(result.getAmount(), result.getImages(), result.getWalletBalance(),showWallet,showIpg, result.getIpgImages(), view.getDefaultGateway()));
                // The cert fetch depends on the cert file name in this result, so it can only
                // start here.
                getCertFileForEncrypt(result);
            }

            @Override
            public void onFailure(SdkErrorModel t) {
                update(new UpdatePaymentError(t));
            }
        });
    }

    /**
     * Redraws the whole view from the state after each update; it also starts side effects, namely
     * the purchase and the dynamic PIN request, based on flags held in the state.
     */
    @Override
    public void render(StatePayment state) {

        // Cards are pushed to the view once loading finished, whether it succeeded or failed, and
        // the pager moves only when the selected position is below the card count.
        int isCardsLoaded = state.getDataInfo().getIsCardsLoaded().get();
        if (isCardsLoaded == StateDataPayment.SUCCESS || isCardsLoaded == StateDataPayment.FAILED) {
            List<Card> cards = state.getDataInfo().getCards();
            int selectedPosition = state.getViewInfo().getSelectedItemPosition();
            view.loadCards(cards);
            if (cards.size() > selectedPosition)
                view.navigateToCardPosition(state.getViewInfo().getSelectedItemPosition());
        }

        // The PAN is written back only when it differs from what the view shows, so an unchanged
        // field is not overwritten.
        if (!view.getPan().equals(state.getDataInfo().getPan()))
            view.updatePan(state.getDataInfo().getPan());

        // Pay button rule: wallet needs amount not above balance, IPG is always enabled, and cards
        // need PIN and CVV present, a valid expiry and a PAN that is not empty.
        if (isWallet(state))
            view.enablePayButton(isWalletPayable(state));
        else if (isIpg(state.getViewInfo().getSelectedItemPosition(), state.getDataInfo().getCards())) {
            view.enablePayButton(true);
        } else if (!state.getViewInfo().isPinEmpty() && !state.getViewInfo().isCvvEmpty() && isExpireDateValid(state) && !isPanEmpty(state)){
            view.enablePayButton(true);
        }
        else {
            view.enablePayButton(false);
        }

        // Focus moves to the PAN field only on the render that follows a page change to a new
        // card.
        boolean isPositionChanged = state.getViewInfo().getIsPositionChanged().get();

        if (isPositionChanged && isNewCard(state.getViewInfo().getSelectedItemPosition(), state.getDataInfo().getCards())) {
            view.requestCardPanFocus();
        }

        // NEW cards show PAN and expiry inputs, IPG hides the input area and shows bank images,
        // and other cards show the input area except for the wallet.
        if (isNewCard(state.getViewInfo().getSelectedItemPosition(), state.getDataInfo().getCards())) {
            view.showInputHolder(true);
            view.showCardInput(true);
            view.showExpireDateInput(true);
            view.showImages();
            view.hideBankImages();
            view.buttonPayment();
        } else if (isIpg(state.getViewInfo().getSelectedItemPosition(),state.getDataInfo().getCards())){
            view.showInputHolder(false);
            view.buttonIPG();
            view.hideImages();
            view.showBankImages(state.getViewInfo().getIpgImages());
        } else {
            if (isWallet(state))
                view.showInputHolder(false);
            else
                view.showInputHolder(true);
            view.showCardInput(false);
            view.showExpireDateInput(false);
            view.showImages();
            view.hideBankImages();
            view.buttonPayment();
        }

        // SUCCESS leaves for the result screen; FAILED unlocks the controls so the user can retry
        // after the error dialog.
        final int isPaymentSuccessful = state.getDataInfo().isPaymentSuccessful().get();
        if (isPaymentSuccessful == StateDataPayment.SUCCESS) {
            view.navigateToResult(state.getDataInfo(),state.getDataInfo().getError().get());
        } else if (isPaymentSuccessful == StateDataPayment.FAILED){ //error for show error dialog
            view.showProgress(false);
            view.enablePayButton(true);
            view.disableCancelButton(true);
            view.enablePager(true);
            view.enableEditTexts(true);
        }

        // The amount view shows only for a positive amount; the initial amount is 0.
        if (state.getDataInfo().getAmount() > 0 ) {
            view.showAmountView(true);
            view.setAmount(state.getDataInfo().getAmount());
        } else {
            view.showAmountView(false);
        }

        int isPaymentClicked = state.getViewInfo().getIsPaymentClicked().get();
        int protectionState = state.getViewInfo().getProtectionState().get();

        // A positive protection state loads PIN, OTP or verification for 1, 2 or 3 and skips the
        // click handling below for this render.
        if (protectionState > 0) {
            switch (protectionState) {
                case 1:
                    view.loadPin();
                    break;
                case 2:
                    view.loadOtp();
                    break;
                case 3:
                    view.loadVerification();
                    break;
                default:
                    break;
            }
        } else {
            // DISABLE_CLICK and AUTHORIZATION_PASSED lock the controls and start callPurchase;
            // ENABLE_CLICK unlocks them, WALLET_CLICK asks for wallet confirmation and IPG_CLIKC
            // opens the IPG page.
            if (isPaymentClicked == UpdatePaymentClicked.DISABLE_CLICK) {
                view.showProgress(true);
                view.disableCancelButton(false);
                view.enableEditTexts(false);
                view.enablePager(false);
                view.hideKeyboard();
                callPurchase(state);
            } else if (isPaymentClicked == UpdatePaymentClicked.ENABLE_CLICK) {
                view.showProgress(false);
                view.disableCancelButton(true);
                view.enableEditTexts(true);
                view.enablePager(true);
            } else if (isPaymentClicked == UpdatePaymentClicked.WALLET_CLICK) {
                view.showWalletConfirmDialog(state.getDataInfo().getWalletBalance());
            } else if (isPaymentClicked == UpdatePaymentClicked.IPG_CLIKC) {
                view.loadIpg(view.getIpgUrl(ProtectionState.PAYMENT_IPG));
                view.notifyToIpg();
            } else if (isPaymentClicked == UpdatePaymentClicked.AUTHORIZATION_PASSED) {
                view.showProgress(true);
                view.disableCancelButton(false);
                view.enableEditTexts(false);
                view.enablePager(false);
                view.hideKeyboard();
                callPurchase(state);
            }
        }

        boolean isExpireDateClicked = state.getViewInfo().getIsExpireDateClicked().get();

        if (isExpireDateClicked) {
            view.loadExpireDateDialog(state.getDataInfo().getYear(), state.getDataInfo().getMonth());
        }
        // If either expiry part is empty the view gets its default date instead of a half-filled
        // one.
        if (state.getDataInfo().getMonth().equals("") || state.getDataInfo().getYear().equals("")){
            view.setDefaultExpireDate();
        } else {
            view.setExpireDate(state.getDataInfo().getYear(),state.getDataInfo().getMonth());
        }

        if (state.getViewInfo().getError().hasValue()) {
            view.showError(state.getViewInfo().getError().get());
        }

        // Data errors are shown only when the payment status value is above 1; a BLOCKER level
        // shows the result error and ends render, so images, card error and dynamic PIN handling
        // are skipped.
        if (state.getDataInfo().getError().hasValue() && isPaymentSuccessful > 1) {
            SdkErrorModel err = state.getDataInfo().getError().get();
            if (err.getLevel().equals("BLOCKER")) {
                view.showResultError(err);
                return;
            } else {
                view.showError(err);
            }
        }

        // Images are loaded only when the list is non-empty; the initial state holds an empty
        // list.
        List<ImageDomain> images = state.getViewInfo().getImages().get();

        if (images.size() > 0)
            view.loadImages(images);

        view.showCardError(! state.getViewInfo().isCardValid());

        // Dynamic PIN layout follows the harim state of the card at the state's current position,
        // not the selected item position; TIMER also restarts that card's timer.
        boolean initDynamicPin = state.getViewInfo().initDynamicPinState().get();
        if (initDynamicPin && state.getDataInfo().getCards().size() > 0) {
            switch (state.getDataInfo().getCards().get(state.getDataInfo().getCurrentPosition()).getHarimState()) {
                case DEFAULT:
                    view.dynamicPassLayoutDefaultState();
                    break;
                case LOADING:
                    view.dynamicPassLayoutLoadingState();
                    break;
                case TIMER:
                    view.dynamicPassLayoutTimerState();
                    view.startTimer(state.getDataInfo().getCards().get(state.getDataInfo().getCurrentPosition()));
                    break;
                default:
                    break;
            }
        }

        // A pending dynamic PIN request starts harimCert for the current position with the view's
        // transaction type and ticket.
        boolean requestState = state.getViewInfo().getRequestDynamicPin().get();
        if (requestState) {
            harimCert(state, view.getTransactionType(), view.getTicket(),
                    state.getDataInfo().getCurrentPosition());
        }
    }

    /**
     * Same shape as isNewCard but for IPG cards: the only card, or the card at a position above
     * -1.
     */
    private boolean isIpg(int selectedItemPosition, List<Card> cards) {
        if (cards.size() == 0)
            return false;

        return cards.size() == 1 && cards.get(0).getType() == Card.CardType.IPG
                || (selectedItemPosition) > -1 && cards.get(selectedItemPosition).getType() == Card.CardType.IPG;
    }

    /**
     * With one card only its type counts; otherwise the position must be above -1 and the list
     * non-empty before the card is read.
     */
    private boolean isWallet(StatePayment state) {
        if (state.getDataInfo().getCards().size() == 1)
            return state.getDataInfo().getCards().get(0).getType() == Card.CardType.WALLET;
        else
            return (state.getViewInfo().getSelectedItemPosition() > -1 && state.getDataInfo().getCards().size() > 0 && state.getDataInfo().getCards().get(state.getViewInfo().getSelectedItemPosition()).getType() == Card.CardType.WALLET);
    }

    /**
     * Equal amount and balance count as payable, e.g. amount 5000 with balance 5000 gives true and
     * with balance 4000 gives false.
     */
    private boolean isWalletPayable(StatePayment state) {
        return state.getDataInfo().getAmount() <= state.getDataInfo().getWalletBalance();
    }

    /**
     * New cards need both year and month set; other cards take the CardItem at the selected
     * position and need a non-null, non-empty expiry.
     */
    private boolean isExpireDateValid(StatePayment state) {
        if (isNewCard(state.getViewInfo().getSelectedItemPosition(),state.getDataInfo().getCards())) {
            return !(state.getDataInfo().getYear().equals("") || state.getDataInfo().getMonth().equals(""));
        } else {
            String expireDate = ((CardItem) state.getDataInfo().getCards().get(state.getViewInfo().getSelectedItemPosition())).getExpireDate();
            if (expireDate == null || expireDate.equals(""))
                return false;
            else
                return true;
        }
    }

    /**
     * With one card the PAN counts as empty below 16 characters; otherwise a negative position
     * counts as empty, and a selected NEW card needs 16 characters.
     */
    private boolean isPanEmpty(StatePayment state) {
        if (state.getDataInfo().getCards().size() == 1)
            return state.getDataInfo().getPan().length() < CARD_COUNT;
        else {
            if (state.getViewInfo().getSelectedItemPosition() < 0)
                return true;
            else
                return (isNewCard(state.getViewInfo().getSelectedItemPosition(),state.getDataInfo().getCards()) && state.getDataInfo().getPan().length() < CARD_COUNT);
        }
    }

    /**
     * Copies the PAN from the view into the state together with the view's default card info.
     */
    public void panChanged() {
        if (!isViewAvailable())
            return;
        final String cardNumber = view.getPan();
        update(new UpdatePaymentCardPan(cardNumber, view.getDefaultCardInfo()));
    }

    /**
     * Builds the starting state from fixed values plus view.getDefaultCardInfo(), so the view must
     * be attached when this runs.
     */
    @Override
    protected StatePayment getInitialState() {
        return new StatePayment(
                new StateViewPayment(
                        -1,
                        new Switch<>(UpdatePaymentClicked.OTHER_CLICK,UpdatePaymentClicked.OTHER_CLICK),
                        false,
                        new Switch<>(false,false),
                        true,
                        true,
                        new Switch<>(null,null),
                        view.getDefaultCardInfo(),
                        new Switch<List<ImageDomain>>(new ArrayList<ImageDomain>(),new ArrayList<ImageDomain>()),
                        true,
                        WalletState.NOT_AVAILABLE,
                        new Switch<>(false, false),
                        new ArrayList<ImageDomain>(),
                        new Switch<>(-1, -1),
                        false,
                        new Switch<>(false,false),
                        DynamicPasswordLayout.LayoutState.DEFAULT,
                        new Switch<>(false, false)),
                new StateDataPayment(
                        "",
                        new ArrayList<Card>(),
                        new Switch<>(null,null),
                        0,
                        new Switch<>(StateDataPayment.OTHER,StateDataPayment.OTHER),
                        new Switch<>(0,0),
                        null,
                        null,
                        "",
                        "",
                        new ArrayList<BanksItemDomain>(),
                        0,
                        new LinkedHashMap<Integer, LinkedHashMap<String, String>>(),
                        0,
                        "",
                        "",
                        "",
                        "",
                        2,
                        "",
                        "",
                        -1,
                        false,
                        "",
                        "",
                        "",
                        "",
                        0,
                        "",
                        -1
                ));
    }

    /**
     * Records the new page position together with the card's timer.
     */
    public void pageSelected(int position, Card.CardTimer cardTimer) {
        update(new UpdatePaymentPositionChanged(position, cardTimer));
    }

    public void expireDateClicked() {
        update(new UpdatePaymentExpireDateClicked());
    }

    /**
     * A CVV shorter than 3 counts as empty, e.g. length 2 gives true and length 3 gives false.
     */
    public void cvvChanged(int length) {
        update(new UpdatePaymentCvvChanged(length < 3));
    }

    /**
     * A PIN shorter than 5 counts as empty here, e.g. length 4 gives true and length 5 gives
     * false.
     */
    public void pinChanged(int length) {
        update(new UpdatePaymentPinChanged((length < 5)));
    }

    public void dateChanged(String year, String month) {
        update(new UpdatePaymentExpireDateChanged(year,month));
    }

    /**
     * Passes the wallet and IPG flags and the feature list back into the state when the screen
     * resumes.
     */
    public void resume(boolean showWallet, boolean showIpg, ArrayList<ResponseFeatureDomain> features) {
        update(new UpdatePaymentResume(showWallet, showIpg, features));
    }

    public void walletConfirmed() {
        update(new UpdatePaymentWalletConfim());
    }

    public void dialogCanceled() {
        update(new UpdatePaymentDialogCanceled());
    }

    public void dynamicPinLayoutClicked(DynamicPasswordLayout.LayoutState state) {
        update(new UpdatePaymentDynamicLayoutStateClicked(state));
    }

    /**
     * Timer end resets the layout to DEFAULT with position -1.
     */
    public void dynamicPinLayoutTimerFinished() {
        update(new UpdatePaymentDynamicLayoutState(DynamicPasswordLayout.LayoutState.DEFAULT, -1));
    }

    /**
     * Posts a restore update for the dynamic PIN layout; what it restores is decided by
     * UpdatePaymentDynamicLayoutStateRestore.
     */
    public void restorePinLayoutTimerState() {
        update(new UpdatePaymentDynamicLayoutStateRestore());
    }
}
