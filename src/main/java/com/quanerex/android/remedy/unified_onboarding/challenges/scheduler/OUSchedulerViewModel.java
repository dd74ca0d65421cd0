/*
 * Backs the opening-hours scheduler challenge: createChallenge turns the server schedule into a
 * model with regular day cards, an optional holiday card and default open and close times, and the
 * view edits cards through addCard, removeCard and findCard. Regular cards live in one mutable map
 * inside cardsLiveData, while the holiday card sits alone in holidayCardLiveData. dayCards,
 * cardItems and summaryCards are derived from that map, and canAddHolidayCard from the holiday
 * card. addCard ends in refreshCards, which passes every card to the model's component to
 * recompute validity and then reruns the field validations. When the challenge is shown and the
 * component is valid, the current day cards go to a submit callback.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.scheduler;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.MutableLiveData;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.portable_widget.data.remote.PortableWidgetJsonAdapter;
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse;
import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model.DayItemModel;
import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model.OUSchedulerModel;
import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model.ScheduleCardModel;
import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model.SchedulerComponent;
import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model.SchedulerWordings;
import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model.TimeModel;
import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model.TimeRangeModel;
import com.quanerex.android.remedy.unified_onboarding.core.base.BaseChallenge;
import com.quanerex.android.remedy.unified_onboarding.core.base.middle_base.MiddleBaseViewModel;
import com.quanerex.android.remedy.unified_onboarding.dtos.Action;
import com.quanerex.android.remedy.unified_onboarding.dtos.Explanation;
import com.quanerex.android.remedy.unified_onboarding.dtos.Option;
import com.quanerex.android.remedy.unified_onboarding.dtos.Progress;
import com.quanerex.android.remedy.unified_onboarding.dtos.challenge.OUChallenge;
import com.quanerex.android.remedy.unified_onboarding.dtos.challenge.OUSchedule;
import com.quanerex.android.remedy.unified_onboarding.dtos.schedule.OpeningHour;
import com.quanerex.android.remedy.unified_onboarding.dtos.schedule.ScheduleErrorMessages;
import com.quanerex.android.remedy.unified_onboarding.dtos.schedule.ScheduleSelected;
import com.quanerex.android.remedy.unified_onboarding.dtos.schedule.SchedulerItemSelected;
import com.quanerex.android.remedy.unified_onboarding.tracking.EventFilter;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEvent2;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEventBuilder;
import com.quanerex.android.remedy.unified_onboarding.validations.handlers.ValidationHandler;
import com.quanerex.android.remedy.unified_onboarding.widgets.progress_widget.ProgressModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

public final class OUSchedulerViewModel extends MiddleBaseViewModel {

    /**
     * Shared helper whose j builds the day-to-card pairs behind cardItems and summaryCards.
     */
    public static final Companion instance = new Companion();

    /** The scheduler's card helper: j pairs each day that a card holds with that card's id. */
    public static final class Companion {
        /**
         * Pairs follow the map's iteration order, and within a card the order of its selected
         * days. A day held by two cards appears twice, so two cards that each hold Monday give two
         * pairs. An empty map gives an empty list.
         */
        public final List<Pair<String, UUID>> j(Map<UUID, ScheduleCardModel> cards) {
            ArrayList<Pair<String, UUID>> days = new ArrayList<>();
            for (ScheduleCardModel card : cards.values()) {
                for (String day : card.getSelectedDaysIds()) {
                    days.add(new Pair<>(day, card.getId()));
                }
            }
            return days;
        }
    }

    public final PortableWidgetJsonAdapter remoteDataSource;

    /**
     * Built by InitializedModelProvider on the first getModel call, then cached and returned on
     * every later call.
     */
    public final Lazy initializedModel;

    public int state;

    public final Lazy cardWordings;

    public final MutableLiveData<String> titleLiveData;

    /**
     * Same object as titleLiveData, exposed to observers, and the same holds for subtitle and
     * subtitleLiveData below.
     */
    public final MutableLiveData<String> title;

    public final MutableLiveData<String> subtitleLiveData;

    public final MutableLiveData<String> subtitle;

    /** Day cards keyed by their id. */
    public final MutableLiveData<Map<UUID, ScheduleCardModel>> cardsLiveData;

    /**
     * Each change emits a fresh LinkedHashMap copy in the same order, so consumers never hold the
     * map that addCard mutates in place; like any Transformations.map result, it only computes
     * while observed.
     */
    public final LiveData<Map<UUID, ScheduleCardModel>> dayCards;

    /**
     * Starts null, meaning no holiday card; addCard swaps in a new holiday card.
     */
    public final MutableLiveData<ScheduleCardModel> holidayCardLiveData;

    public final MutableLiveData<ScheduleCardModel> holidayCard;

    public final LiveData<List<Pair<String, UUID>>> cardItems;

    /**
     * Recomputed by CanAddHolidayCardPredicate from the holiday card on every change.
     */
    public final LiveData<Boolean> canAddHolidayCard;

    public final LiveData<Boolean> summaryCards;

    public OUSchedulerViewModel(ChallengeResponse challengeResponse, ValidationHandler validationHandler, PortableWidgetJsonAdapter portableWidgetRemoteAdapter, TrackingEventBuilder trackingEventBuilder, EventFilter eventFilter, Map map) {
        super(challengeResponse, validationHandler, trackingEventBuilder, eventFilter, map);
        this.remoteDataSource = portableWidgetRemoteAdapter;
        this.initializedModel = LazyKt.lazy(new InitializedModelProvider(this));
        this.state = 1;
        this.cardWordings = LazyKt.lazy(new CardWordingsProvider(this));
        this.titleLiveData = new MutableLiveData("");
        this.title = this.titleLiveData;
        this.subtitleLiveData = new MutableLiveData("");
        this.subtitle = this.subtitleLiveData;
        // Starts as an empty insertion-ordered map, so regular cards keep the order in which they
        // were added.
        this.cardsLiveData = new MutableLiveData(new LinkedHashMap());
        // The day cards are a copy of the card map; the card items pair each held day with its card;
        // a regular card can be added while every card is valid and a day of the week is free.
        this.dayCards = Transformations.map(this.cardsLiveData, cards -> new LinkedHashMap<>(cards));
        this.holidayCardLiveData = new MutableLiveData((Object) null);
        this.holidayCard = this.holidayCardLiveData;
        this.cardItems = Transformations.map(this.cardsLiveData, cards -> instance.j(cards));
        this.canAddHolidayCard = Transformations.map(this.holidayCard, new Function1Adapter(CanAddHolidayCardPredicate.INSTANCE));
        this.summaryCards = Transformations.map(this.cardsLiveData, cards -> {
            for (ScheduleCardModel card : cards.values()) {
                // One card that is not VALID makes the result false, whatever the day count.
                if (card.getValidationState() != ScheduleCardModel.State.VALID) {
                    return false;
                }
            }
            // Counts day-card pairs, not distinct days: three cards holding two days each give 6,
            // so true; one card holding all seven days gives 7, so false.
            return instance.j(cards).size() < 7;
        });
    }

    @Override
    public final Class<OUSchedule> getModelClass() {
        return OUSchedule.class;
    }

    public final OUSchedulerModel getModel() {
        return (OUSchedulerModel) this.initializedModel.getValue();
    }

    @Override
    public final void publishChallenge() {
        // Nothing happens until a challenge is present; the cast needs it to be an
        // OUSchedulerModel, which is what createChallenge returns.
        if (this.challenge != null) {
            new SchedulerModelObserver(this).invoke((OUSchedulerModel) this.challenge);
        }
    }

    @Override
    public final BaseChallenge createChallenge(OUChallenge oUChallenge) {
        // The cast needs the challenge to be an OUSchedule, matching getModelClass.
        OUSchedule oUSchedule = (OUSchedule) oUChallenge;
        SchedulerWordings schedulerWordings = new SchedulerWordings(oUSchedule.getSchedule().daysTitle, oUSchedule.getSchedule().holidayTitle, oUSchedule.getSchedule().openTitle, oUSchedule.getSchedule().closeTitle, oUSchedule.getSchedule().deleteTimeButtonImage, oUSchedule.getSchedule().addTimeButton, oUSchedule.getSchedule().deleteButton, oUSchedule.getSchedule().deleteHolidayButton, oUSchedule.getSchedule().openAllDayTitle, oUSchedule.getSchedule().saveButtonTitle, oUSchedule.getSchedule().cancelButtonTitle, oUSchedule.getSchedule().addHolidayButton, oUSchedule.getSchedule().addDayButton, oUSchedule.getSchedule().openAllDayValue, oUSchedule.getSchedule().timeFormat);
        // Missing default times fall back to 09:00 and 18:00; this default range also fills any
        // card hours the server leaves out.
        String str = oUSchedule.getSchedule().defaultOpen;
        if (str == null) {
            str = "09:00";
        }
        TimeModel parseTime = TimeModel.Companion.parseTime(str);
        String str2 = oUSchedule.getSchedule().defaultClose;
        if (str2 == null) {
            str2 = "18:00";
        }
        TimeRangeModel timeRangeModel = new TimeRangeModel(parseTime, TimeModel.Companion.parseTime(str2));
        String token = oUSchedule.token;
        String trackId = oUSchedule.trackId;
        String trackInitiative = oUSchedule.trackInitiative;
        boolean isLastChallenge = oUSchedule.isLastChallenge;
        List validations = com.facebook.appevents.integrity.a.B(oUSchedule.validations);
        List components = mapErrors(oUSchedule.errors);
        Progress progress = oUSchedule.getProgress();
        ProgressModel progressModel = ProgressModel.fromProgress(progress);
        Explanation explanation = oUSchedule.getExplanation();
        Action mainAction = oUSchedule.getMainAction();
        String id = oUSchedule.getSchedule().id;
        ScheduleErrorMessages errorMessages = oUSchedule.getSchedule().errorMessages;
        int maxTimePeriods = oUSchedule.getSchedule().maxTimePeriods;
        // May be null when no holidays were saved.
        ScheduleCardModel holidayCardModel = createHolidayCard(oUSchedule, timeRangeModel);
        List cardList = createDayCards(oUSchedule, timeRangeModel);
        // With no saved normal days, the model starts with no regular cards.
        if (cardList == null) {
            cardList = EmptyList.INSTANCE;
        }
        Iterable days = oUSchedule.getSchedule().days;
        // Each offered day becomes a day item of type normal that keeps its id, ordinal and title.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(days, 10));
        for (Option next : (Iterable<Option>) days) {
            arrayList.add(new DayItemModel(next.id, next.ordinal, next.title, "normal"));
        }
        // The component starts with the schedule id and an empty list; refreshCards later
        // recomputes its validity.
        return new OUSchedulerModel(token, trackId, trackInitiative, isLastChallenge, validations, components, progressModel, explanation, mainAction, id, schedulerWordings, errorMessages, maxTimePeriods, timeRangeModel, cardList, holidayCardModel, arrayList, new SchedulerComponent(id, EmptyList.INSTANCE));
    }

    @Override
    public final void trackAndMarkShown(TrackingEvent2 trackingEvent) {
        // The base tracking runs first, whether or not the schedule is valid.
        super.trackAndMarkShown(trackingEvent);
        // The callback runs only for a valid schedule, and only when dayCards already holds a
        // value.
        if (getModel().getComponent().isValid()) {
            // Transformations.map only computes while observed, so this stays null unless the view
            // observes dayCards.
            Object value = this.dayCards.getValue();
            Function1 function1 = new SubmitScheduleCallback(this);
            if (value != null) {
                function1.invoke(value);
            }
        }
    }

    @Override
    public final void onChallengeLoaded() {
        // Does nothing before a challenge exists; otherwise the loaded model goes to
        // RegisterComponentsCallback.
        if (this.challenge != null) {
            new RegisterComponentsCallback(this).invoke((OUSchedulerModel) this.challenge);
        }
    }

    public final void addCard(ScheduleCardModel scheduleCardModel) {
        // A holiday card replaces whatever holiday card was held and never enters the card map.
        if (scheduleCardModel.isHolidayCard()) {
            this.holidayCardLiveData.setValue(scheduleCardModel);
        } else {
            Map map = (Map) this.cardsLiveData.getValue();
            LandingUtils.checkNotNull(map);
            // A card with an existing id replaces the earlier card, while a new id is appended to
            // the end of the insertion order.
            map.put(scheduleCardModel.getId(), scheduleCardModel);
            // Re-emit the same map so observers see the change
            this.cardsLiveData.setValue(this.cardsLiveData.getValue());
        }
        // Runs after both branches, so validity reflects the new card.
        refreshCards();
    }

    /** Takes a regular card off the map, unless it is the last one. */
    public final void removeCard(UUID uuid) {
        Map map = this.cardsLiveData.getValue();
        if (map != null) {
            // With no map there is nothing to remove; otherwise the id and this view model go to
            // RemoveCardCallback.
            new RemoveCardCallback(uuid, this).invoke(map);
        }
    }

    public final ScheduleCardModel findCard(UUID uuid) {
        // The holiday card is checked first, then the card map; an id found in neither gives null
        // from Map.get.
        ScheduleCardModel holidayCardModel = (ScheduleCardModel) this.holidayCardLiveData.getValue();
        if (LandingUtils.equalsNullSafe(holidayCardModel == null ? null : holidayCardModel.getId(), uuid)) {
            return (ScheduleCardModel) this.holidayCardLiveData.getValue();
        }
        Map map = (Map) this.cardsLiveData.getValue();
        LandingUtils.checkNotNull(map);
        return (ScheduleCardModel) map.get(uuid);
    }

    public final TimeRangeModel createDefaultTimeRange() {
        // Builds a new range from the model's default times on each call, so every added card gets
        // its own range object.
        return new TimeRangeModel(getModel().getDefaultRange().getOpening(), getModel().getDefaultRange().getClosing());
    }

    public final void refreshCards() {
        Collection cards;
        // A missing map counts as no regular cards.
        Map map = (Map) this.cardsLiveData.getValue();
        if (map == null) {
            cards = null;
        } else {
            cards = map.values();
        }
        if (cards == null) {
            cards = EmptyList.INSTANCE;
        }
        ScheduleCardModel scheduleCardModel = (ScheduleCardModel) this.holidayCardLiveData.getValue();
        // Validity covers the regular cards plus the holiday card when one exists: two day cards
        // and a holiday card give a list of three.
        getModel().getComponent().refreshValidity(scheduleCardModel != null ? CollectionsKt.plus(cards, scheduleCardModel) : CollectionsKt.toList(cards));
        // Runs after refreshValidity, against the model's validation list.
        validateFields(getModel().validations);
    }

    private static List createDayCards(OUSchedule oUSchedule, TimeRangeModel defaultRange) {
        ScheduleSelected scheduleSelected = oUSchedule.getSchedule().selectedSchedules;
        // Null means nothing was saved; createChallenge turns that into an empty card list.
        if (scheduleSelected == null) {
            return null;
        }
        List<SchedulerItemSelected> normalDays = scheduleSelected.getNormalDays();
        if (normalDays == null) {
            return null;
        }
        // The normal days are taken in their ordinal order.
        Iterable iterable = CollectionsKt.sortedWith(normalDays, java.util.Comparator.comparingInt(SchedulerItemSelected::getOrdinal));
        if (iterable == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (SchedulerItemSelected schedulerItemSelected : (Iterable<SchedulerItemSelected>) iterable) {
            List openingHours = schedulerItemSelected.getOpeningHours();
            if (openingHours == null) {
                openingHours = EmptyList.INSTANCE;
            }
            List list2;
            // When an item has no hours or is all-day, an all-day range with the default times is
            // used instead of parsing.
            if (openingHours.isEmpty() || schedulerItemSelected.getAllDay()) {
                list2 = com.facebook.appevents.integrity.a.u(new TimeRangeModel(UUID.randomUUID(), defaultRange.getOpening(), defaultRange.getClosing(), true));
            } else {
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(openingHours, 10));
                for (OpeningHour openingHour : (List<OpeningHour>) openingHours) {
                    String open = openingHour.getOpen();
                    // Each missing open or close falls back to the default: open 08:00 with no
                    // close, against defaults of 09:00 to 18:00, gives 08:00 to 18:00.
                    TimeModel openTime = open == null ? null : TimeModel.Companion.parseTime(open);
                    if (openTime == null) {
                        openTime = defaultRange.getOpening();
                    }
                    String close = openingHour.getClose();
                    TimeModel closeTime = close == null ? null : TimeModel.Companion.parseTime(close);
                    if (closeTime == null) {
                        closeTime = defaultRange.getClosing();
                    }
                    // Only reached when getAllDay() is false, so every range built here is marked
                    // as not all-day.
                    arrayList2.add(new TimeRangeModel(UUID.randomUUID(), openTime, closeTime, schedulerItemSelected.getAllDay()));
                }
                list2 = arrayList2;
            }
            // Day options are reduced to their ids, and a null day list becomes empty.
            Iterable days = schedulerItemSelected.getDays();
            ArrayList list3;
            if (days == null) {
                list3 = null;
            } else {
                list3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(days, 10));
                for (Option option : (Iterable<Option>) days) {
                    list3.add(option.id);
                }
            }
            List list4 = list3 == null ? EmptyList.INSTANCE : list3;
            // Each card gets a new random id, so ids differ on every load.
            arrayList.add(new ScheduleCardModel(UUID.randomUUID(), false, list2, list4));
        }
        return arrayList;
    }

    /**
     * Applies the same hour rules as createDayCards to the single holiday item, and returns null
     * when nothing or no holidays were saved.
     */
    private static ScheduleCardModel createHolidayCard(OUSchedule oUSchedule, TimeRangeModel defaultRange) {
        ScheduleSelected scheduleSelected = oUSchedule.getSchedule().selectedSchedules;
        if (scheduleSelected == null) {
            return null;
        }
        SchedulerItemSelected schedulerItemSelected = scheduleSelected.getHolidays();
        if (schedulerItemSelected == null) {
            return null;
        }
        List openingHours = schedulerItemSelected.getOpeningHours();
        if (openingHours == null) {
            openingHours = EmptyList.INSTANCE;
        }
        List list;
        if (openingHours.isEmpty() || schedulerItemSelected.getAllDay()) {
            list = com.facebook.appevents.integrity.a.u(new TimeRangeModel(UUID.randomUUID(), defaultRange.getOpening(), defaultRange.getClosing(), true));
        } else {
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(openingHours, 10));
            for (OpeningHour openingHour : (List<OpeningHour>) openingHours) {
                String open = openingHour.getOpen();
                TimeModel openTime = open == null ? null : TimeModel.Companion.parseTime(open);
                if (openTime == null) {
                    openTime = defaultRange.getOpening();
                }
                String close = openingHour.getClose();
                TimeModel closeTime = close == null ? null : TimeModel.Companion.parseTime(close);
                if (closeTime == null) {
                    closeTime = defaultRange.getClosing();
                }
                // getHolidays() is the same item checked above, and its allDay is false in this
                // branch, so no range here is all-day.
                arrayList.add(new TimeRangeModel(UUID.randomUUID(), openTime, closeTime, scheduleSelected.getHolidays().getAllDay()));
            }
            list = arrayList;
        }
        // The holiday card holds no day ids.
        return new ScheduleCardModel(UUID.randomUUID(), true, list, EmptyList.INSTANCE);
    }
}
