package com.quanerex.android.remedy.unified_onboarding.challenges.scheduler;

import androidx.camera.camera2.internal.j0;
import androidx.coordinatorlayout.widget.h;
import androidx.lifecycle.e0;
import androidx.lifecycle.f0;
import androidx.lifecycle.s0;

import com.quanerex.android.login.AppUtils2;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.portable_widget.data.remote.PortableWidgetJsonAdapter;
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse;
import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model.DayItemModel;
import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model.OUSchedulerModel;
import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model.ScheduleCardModel;
import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model.SchedulerWordings;
import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model.TimeModel;
import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model.TimeRangeModel;
import com.quanerex.android.remedy.unified_onboarding.core.base.ChallengeModel;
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
import kotlin.collections.EmptyList;
import kotlin.collections.p;
import kotlin.collections.w;
import kotlin.jvm.functions.Function1;

/**
 * Holds the scheduler's editable state: day cards in an insertion-ordered map keyed by card id,
 * and at most one holiday card in its own holder. The other observable fields are derived from
 * these two holders, so every change has to go through them to reach observers.
 */
public final class OUSchedulerViewModel extends MiddleBaseViewModel {

    public static final com.facebook.appevents.ondeviceprocessing.c Companion = new com.facebook.appevents.ondeviceprocessing.c();

    public final PortableWidgetJsonAdapter remoteDataSource;

    public final Lazy initializedModel;

    public int state;

    public final Lazy cardWordings;

    public final f0 titleLiveData;

    public final f0 title;

    public final f0 subtitleLiveData;

    public final f0 subtitle;

    /** Day cards keyed by their id. */
    public final f0 cardsLiveData;

    public final e0 dayCards;

    public final f0 holidayCardLiveData;

    public final f0 holidayCard;

    public final e0 cardItems;

    public final e0 canAddHolidayCard;

    public final e0 summaryCards;

    public OUSchedulerViewModel(ChallengeResponse challengeResponse, ValidationHandler validationHandler, PortableWidgetJsonAdapter portableWidgetRemoteAdapter, TrackingEventBuilder trackingEventBuilder, EventFilter eventFilter, Map map) {
        super(challengeResponse, validationHandler, trackingEventBuilder, eventFilter, map);
        this.remoteDataSource = portableWidgetRemoteAdapter;
        // Built lazily; the first getModel call fixes the model for the rest of this view model's
        // life.
        this.initializedModel = kotlin.d.d(new OUSchedulerViewModel$initializedModel$2(this));
        this.state = 1;
        this.cardWordings = kotlin.d.d(new OUSchedulerViewModel$cardWordings$2(this));
        this.titleLiveData = new f0("");
        this.title = this.titleLiveData;
        this.subtitleLiveData = new f0("");
        this.subtitle = this.subtitleLiveData;
        // LinkedHashMap keeps cards in the order they were first added, which is the order
        // refreshCards passes to the component.
        this.cardsLiveData = new f0(new LinkedHashMap());
        this.dayCards = (e0) s0.e(this.cardsLiveData, j0.i);
        this.holidayCardLiveData = new f0((Object) null);
        this.holidayCard = this.holidayCardLiveData;
        this.cardItems = (e0) s0.e(this.cardsLiveData, j0.j);
        this.canAddHolidayCard = (e0) s0.e(this.holidayCard, new Function1Adapter(OUSchedulerViewModel$canAddHolidayCard$1.INSTANCE));
        this.summaryCards = (e0) s0.e(this.cardsLiveData, j0.k);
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
        androidx.camera.core.d.U(this.challenge, new OUSchedulerViewModel$initWidgets$1(this));
    }

    @Override
    public final ChallengeModel createChallenge(OUChallenge oUChallenge) {
        OUSchedule oUSchedule = (OUSchedule) oUChallenge;
        SchedulerWordings schedulerWordings = new SchedulerWordings(oUSchedule.getSchedule().daysTitle, oUSchedule.getSchedule().holidayTitle, oUSchedule.getSchedule().openTitle, oUSchedule.getSchedule().closeTitle, oUSchedule.getSchedule().deleteTimeButtonImage, oUSchedule.getSchedule().addTimeButton, oUSchedule.getSchedule().deleteButton, oUSchedule.getSchedule().deleteHolidayButton, oUSchedule.getSchedule().openAllDayTitle, oUSchedule.getSchedule().saveButtonTitle, oUSchedule.getSchedule().cancelButtonTitle, oUSchedule.getSchedule().addHolidayButton, oUSchedule.getSchedule().addDayButton, oUSchedule.getSchedule().openAllDayValue, oUSchedule.getSchedule().timeFormat);
        // Missing backend defaults fall back to 09:00 and 18:00. This default range also fills
        // every absent opening or closing time below and seeds each card added later.
        String str = oUSchedule.getSchedule().defaultOpen;
        if (str == null) {
            str = "09:00";
        }
        TimeModel parseTime = TimeModel.Companion.parseTime(str);
        String str2 = oUSchedule.getSchedule().defaultClose;
        if (str2 == null) {
            str2 = "18:00";
        }
        TimeRangeModel timeRangeModel = new TimeRangeModel((UUID) null, parseTime, TimeModel.Companion.parseTime(str2), false, 9, null);
        String token = oUSchedule.token;
        String trackId = oUSchedule.trackId;
        String trackInitiative = oUSchedule.trackInitiative;
        boolean isLastChallenge = oUSchedule.isLastChallenge;
        List validations = com.facebook.appevents.integrity.a.B(oUSchedule.validations);
        List components = AppUtils2.toComponentList(oUSchedule.errors);
        Progress progress = oUSchedule.getProgress();
        ProgressModel progressModel = ProgressModel.fromProgress(progress);
        Explanation explanation = oUSchedule.getExplanation();
        Action mainAction = oUSchedule.getMainAction();
        String id = oUSchedule.getSchedule().id;
        ScheduleErrorMessages errorMessages = oUSchedule.getSchedule().errorMessages;
        int maxTimePeriods = oUSchedule.getSchedule().maxTimePeriods;
        ScheduleCardModel holidayCardModel = createHolidayCard(oUSchedule, timeRangeModel);
        // Null means no normal days were preselected; an empty list is stored instead so the model
        // always holds a list.
        List cardList = createDayCards(oUSchedule, timeRangeModel);
        if (cardList == null) {
            cardList = EmptyList.INSTANCE;
        }
        Iterable days = oUSchedule.getSchedule().days;
        // Every offered day starts in the "normal" state, whichever cards preselect it.
        ArrayList arrayList = new ArrayList(w.c0(days));
        for (Option next : (Iterable<Option>) days) {
            arrayList.add(new DayItemModel(next.id, next.ordinal, next.title, "normal"));
        }
        return new OUSchedulerModel(token, trackId, trackInitiative, isLastChallenge, validations, components, progressModel, explanation, mainAction, id, schedulerWordings, errorMessages, maxTimePeriods, timeRangeModel, cardList, holidayCardModel, arrayList, (String) null, 131072, null);
    }

    @Override
    public final void trackAndMarkShown(TrackingEvent2 trackingEvent) {
        super.trackAndMarkShown(trackingEvent);
        // The callback runs only for an enabled component, and only when dayCards already holds a
        // value.
        if (getModel().getComponent().isEnabled()) {
            Object value = this.dayCards.d();
            Function1 function1 = new OUSchedulerViewModel$onClicked$1$1(this);
            if (value != null) {
                function1.invoke(value);
            }
        }
    }

    @Override
    public final void onChallengeLoaded() {
        androidx.camera.core.d.U(this.challenge, new OUSchedulerViewModel$registerUserComponents$1(this));
    }

    public final void addCard(ScheduleCardModel scheduleCardModel) {
        // The holiday holder keeps a single card, so adding one replaces any earlier holiday card.
        if (scheduleCardModel.isHolidayCard()) {
            this.holidayCardLiveData.k(scheduleCardModel);
        } else {
            Map map = (Map) this.cardsLiveData.d();
            LandingUtils.checkNotNull(map);
            // The map is changed in place. A card whose id is already present replaces the old
            // entry but keeps its original position.
            map.put(scheduleCardModel.getId(), scheduleCardModel);
            // Re-emit the same map so observers see the change
            this.cardsLiveData.k(this.cardsLiveData.d());
        }
        // Runs for both kinds so the component value and the validations reflect the card just
        // added.
        refreshCards();
    }

    public final ScheduleCardModel findCard(UUID uuid) {
        // The holiday card is checked first; if no card has this id, the map lookup returns null.
        ScheduleCardModel holidayCardModel = (ScheduleCardModel) this.holidayCardLiveData.d();
        if (LandingUtils.equalsNullSafe(holidayCardModel == null ? null : holidayCardModel.getId(), uuid)) {
            return (ScheduleCardModel) this.holidayCardLiveData.d();
        }
        Map map = (Map) this.cardsLiveData.d();
        LandingUtils.checkNotNull(map);
        return (ScheduleCardModel) map.get(uuid);
    }

    public final TimeRangeModel createDefaultTimeRange() {
        // Returns a new range object on each call, not flagged all-day, so cards never share one
        // range instance.
        return new TimeRangeModel((UUID) null, getModel().getDefaultRange().getOpening(), getModel().getDefaultRange().getClosing(), false, 9, null);
    }

    public final void refreshCards() {
        Collection cards;
        Map map = (Map) this.cardsLiveData.d();
        // A missing map is treated as having no day cards rather than failing.
        if (map == null) {
            cards = null;
        } else {
            cards = map.values();
        }
        if (cards == null) {
            cards = EmptyList.INSTANCE;
        }
        ScheduleCardModel scheduleCardModel = (ScheduleCardModel) this.holidayCardLiveData.d();
        getModel().getComponent().setValue(scheduleCardModel != null ? p.o1(cards, scheduleCardModel) : p.C1(cards));
        // Validation runs after the value is set so it sees the updated card list.
        validateFields(getModel().validations);
    }

    /**
     * Builds the preselected normal-day cards. Returns null when the schedule has no selection or
     * no normal days; the caller turns that into an empty list.
     */
    private static List createDayCards(OUSchedule oUSchedule, TimeRangeModel defaultRange) {
        ScheduleSelected scheduleSelected = oUSchedule.getSchedule().selectedSchedules;
        if (scheduleSelected == null) {
            return null;
        }
        List<SchedulerItemSelected> normalDays = scheduleSelected.normalDays;
        if (normalDays == null) {
            return null;
        }
        Iterable iterable = p.w1(normalDays, new h(17));
        if (iterable == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList(w.c0(iterable));
        for (SchedulerItemSelected schedulerItemSelected : (Iterable<SchedulerItemSelected>) iterable) {
            List openingHours = schedulerItemSelected.getOpeningHours();
            if (openingHours == null) {
                openingHours = EmptyList.INSTANCE;
            }
            List list2;
            // An empty hour list or the all-day flag yields exactly one all-day range at the
            // default times. For example, an all-day entry listing two periods still gives one
            // 09:00–18:00 range when the backend sent no defaults.
            if (openingHours.isEmpty() || schedulerItemSelected.getAllDay()) {
                list2 = com.facebook.appevents.integrity.a.u(new TimeRangeModel((UUID) null, defaultRange.getOpening(), defaultRange.getClosing(), true, 1, null));
            } else {
                ArrayList arrayList2 = new ArrayList(w.c0(openingHours));
                for (OpeningHour openingHour : (List<OpeningHour>) openingHours) {
                    String open = openingHour.open;
                    // An absent time, or one for which parseTime returns null, falls back to the
                    // default range's time, so each range always has both ends.
                    TimeModel openTime = open == null ? null : TimeModel.Companion.parseTime(open);
                    if (openTime == null) {
                        openTime = defaultRange.getOpening();
                    }
                    String close = openingHour.close;
                    TimeModel closeTime = close == null ? null : TimeModel.Companion.parseTime(close);
                    if (closeTime == null) {
                        closeTime = defaultRange.getClosing();
                    }
                    arrayList2.add(new TimeRangeModel((UUID) null, openTime, closeTime, schedulerItemSelected.getAllDay(), 1, null));
                }
                list2 = arrayList2;
            }
            Iterable days = schedulerItemSelected.getDays();
            ArrayList list3;
            if (days == null) {
                list3 = null;
            } else {
                list3 = new ArrayList(w.c0(days));
                for (Option option : (Iterable<Option>) days) {
                    list3.add(option.id);
                }
            }
            // A null day list becomes an empty list of day ids.
            List list4 = list3 == null ? EmptyList.INSTANCE : list3;
            arrayList.add(new ScheduleCardModel((UUID) null, false, list2, list4, 1, null));
        }
        return arrayList;
    }

    /**
     * Builds the preselected holiday card with the same hour rules as day cards. Returns null when
     * nothing is selected or no holidays entry exists; the card's days argument is passed as null.
     */
    private static ScheduleCardModel createHolidayCard(OUSchedule oUSchedule, TimeRangeModel defaultRange) {
        ScheduleSelected scheduleSelected = oUSchedule.getSchedule().selectedSchedules;
        if (scheduleSelected == null) {
            return null;
        }
        SchedulerItemSelected schedulerItemSelected = scheduleSelected.holidays;
        if (schedulerItemSelected == null) {
            return null;
        }
        List openingHours = schedulerItemSelected.getOpeningHours();
        if (openingHours == null) {
            openingHours = EmptyList.INSTANCE;
        }
        List list;
        if (openingHours.isEmpty() || schedulerItemSelected.getAllDay()) {
            list = com.facebook.appevents.integrity.a.u(new TimeRangeModel((UUID) null, defaultRange.getOpening(), defaultRange.getClosing(), true, 1, null));
        } else {
            ArrayList arrayList = new ArrayList(w.c0(openingHours));
            for (OpeningHour openingHour : (List<OpeningHour>) openingHours) {
                String open = openingHour.open;
                TimeModel openTime = open == null ? null : TimeModel.Companion.parseTime(open);
                if (openTime == null) {
                    openTime = defaultRange.getOpening();
                }
                String close = openingHour.close;
                TimeModel closeTime = close == null ? null : TimeModel.Companion.parseTime(close);
                if (closeTime == null) {
                    closeTime = defaultRange.getClosing();
                }
                arrayList.add(new TimeRangeModel((UUID) null, openTime, closeTime, scheduleSelected.holidays.getAllDay(), 1, null));
            }
            list = arrayList;
        }
        return new ScheduleCardModel((UUID) null, true, list, (List) null, 9, null);
    }
}
