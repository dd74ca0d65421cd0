/*
 * Root of the component type hierarchy for JSON decoding. The annotations tell the serialization
 * library to read the ui_type property of each component object and build the subclass listed for
 * that name. BaseStepDTO stores its components as ComponentDTO values, so every component inside a
 * step is resolved through this table. The names cover rows, headers, actions, scanners, forms,
 * lists, maps and other screen parts. The class adds only constructors that forward to
 * ComponentBaseDTO, so adding a component kind takes a new subclass plus a SubType entry here.
 */
package com.tortadex.driver.model.step;

import android.os.Parcel;

import com.tortadex.driver.model.components.UnknownComponentDTO;
import com.tortadex.driver.model.components.action.ActionComponentDTO;
import com.tortadex.driver.model.components.action.ActionComponentGroupDTO;
import com.tortadex.driver.model.components.action.CircleActionComponentDTO;
import com.tortadex.driver.model.components.action.CircularActionComponentGroupDTO;
import com.tortadex.driver.model.components.action.FloatingActionComponentDTO;
import com.tortadex.driver.model.components.deliveredheader.ConciliationSignatureHeaderComponentDTO;
import com.tortadex.driver.model.components.deliveredheader.SignatureHeaderComponentDTO;
import com.tortadex.driver.model.components.deliverylist.DeliveryRowActionDTO;
import com.tortadex.driver.model.components.deliverylist.DeliveryRowDTO;
import com.tortadex.driver.model.components.deliverylist.DeliveryRowEndTripActionDTO;
import com.tortadex.driver.model.components.deliverylist.DeliveryRowVisitedDTO;
import com.tortadex.driver.model.components.deliverylist.ListDTO;
import com.tortadex.driver.model.components.detailrow.DetailRowComponentDTO;
import com.tortadex.driver.model.components.form.FormComponentDTO;
import com.tortadex.driver.model.components.form.FormComposedTextInputDTO;
import com.tortadex.driver.model.components.header.detail.HeaderDetailComponentDTO;
import com.tortadex.driver.model.components.header.home.HomeHeaderComponentDTO;
import com.tortadex.driver.model.components.header.list.PickupListHeaderComponentDTO;
import com.tortadex.driver.model.components.header.pickupdetail.PickupDetailHeaderComponentDTO;
import com.tortadex.driver.model.components.header.profile.ProfileHeaderComponentDTO;
import com.tortadex.driver.model.components.image.ImageComponentDTO;
import com.tortadex.driver.model.components.list.CheckboxListDTO;
import com.tortadex.driver.model.components.list.CheckboxRowDTO;
import com.tortadex.driver.model.components.list.InfoRowDTO;
import com.tortadex.driver.model.components.list.ListComponentDTO;
import com.tortadex.driver.model.components.list.LogisticsRowDTO;
import com.tortadex.driver.model.components.list.LogisticsRowVisitedDTO;
import com.tortadex.driver.model.components.list.OrderRowDTO;
import com.tortadex.driver.model.components.list.OrderRowVisitedDTO;
import com.tortadex.driver.model.components.list.ScannedListRowDTO;
import com.tortadex.driver.model.components.list.TocInformationDTO;
import com.tortadex.driver.model.components.loading.LoadingComponentDTO;
import com.tortadex.driver.model.components.loginrow.LoginRowComponentDTO;
import com.tortadex.driver.model.components.map.MapComponentDTO;
import com.tortadex.driver.model.components.map.TabMapComponentDTO;
import com.tortadex.driver.model.components.modaltitle.ModalTitleComponentDTO;
import com.tortadex.driver.model.components.packageinfo.PackageInfoRowDTO;
import com.tortadex.driver.model.components.paragraph.ParagraphComponentDTO;
import com.tortadex.driver.model.components.pickupdetaillist.PickupDetailListComponentDTO;
import com.tortadex.driver.model.components.pickupdetaillist.PickupDetailRowDTO;
import com.tortadex.driver.model.components.profile.ProfileRowComponentDTO;
import com.tortadex.driver.model.components.qr.QRImageComponentDTO;
import com.tortadex.driver.model.components.scannedlist.ScannedListComponentDTO;
import com.tortadex.driver.model.components.scanner.HandheldScannerComponentDTO;
import com.tortadex.driver.model.components.scanner.ScannerComponentDTO;
import com.tortadex.driver.model.components.sectionrow.SimpleRowDTO;
import com.tortadex.driver.model.components.selectform.SelectFormComponentDTO;
import com.tortadex.driver.model.components.selectors.RadioTableComponentDTO;
import com.tortadex.driver.model.components.signatureinput.SignatureInputComponentDTO;
import com.tortadex.driver.model.components.tab.TabComponentDTO;
import com.tortadex.driver.model.components.textfield.TextFieldComponentDTO;
import com.tortadex.driver.model.components.timertitle.TimerTitleHeaderComponentDTO;
import com.tortadex.driver.model.components.title.TitleHeaderComponentDTO;
import com.tortadex.driver.model.components.title.TitleHeaderLinkComponentDTO;
import com.tortadex.driver.model.components.warning.WarningComponentDTO;
import com.tortadex.driver.model.components.webview.WebviewComponentDTO;
import com.tortadex.driver.model.profilelist.ProfileListDTO;
import com.quanerex.android.commons.serialization.annotations.SubType;
import com.quanerex.android.commons.serialization.annotations.SubTypes;
import com.quanerex.android.commons.serialization.annotations.TypeInfo;

/**
 * ui_type is the discriminator, and its string value picks the concrete class. defaultImpl names
 * UnknownComponentDTO as the class used when the value matches no SubType name, so an unrecognised
 * type still decodes instead of failing. For example, "ui_type": "warning_component" gives a
 * WarningComponentDTO, while "ui_type": "banner_component" gives an UnknownComponentDTO. A kind
 * added to the JSON without a matching entry therefore shows up as UnknownComponentDTO rather than
 * as an error.
 */
@TypeInfo(property = "ui_type", defaultImpl = UnknownComponentDTO.class)
@SubTypes(
        {
                // Each of the 58 entries maps one ui_type string to a class, and the names must
                // agree character for character with the JSON. Most end in _component, but
                // conciliation_signature_header, table_section_row, table_selection_row and
                // toc_information do not. table_section_row and table_selection_row both map to
                // SimpleRowDTO, so only 57 distinct classes are listed, and code cannot tell those
                // two rows apart by class alone. The trailing comma after the last entry is legal
                // in a Java annotation array.
                @SubType(name = "logistics_row_component", value = LogisticsRowDTO.class),
                @SubType(name = "logistics_row_visited_component", value = LogisticsRowVisitedDTO.class),
                @SubType(name = "title_header_component", value = TitleHeaderComponentDTO.class),
                @SubType(name = "title_link_header_component", value = TitleHeaderLinkComponentDTO.class),
                @SubType(name = "timer_title_header_component", value = TimerTitleHeaderComponentDTO.class),
                @SubType(name = "centered_image_component", value = ImageComponentDTO.class),
                @SubType(name = "form_text_input_component", value = FormComponentDTO.class),
                @SubType(name = "action_component", value = ActionComponentDTO.class),
                @SubType(name = "scanner_component", value = ScannerComponentDTO.class),
                @SubType(name = "centered_loading_screen_component", value = LoadingComponentDTO.class),
                @SubType(name = "table_component", value = ListDTO.class),
                @SubType(name = "checkbox_list_component", value = CheckboxListDTO.class),
                @SubType(name = "signature_header_component", value = SignatureHeaderComponentDTO.class),
                @SubType(name = "conciliation_signature_header", value = ConciliationSignatureHeaderComponentDTO.class),
                @SubType(name = "signature_input_component", value = SignatureInputComponentDTO.class),
                @SubType(name = "pickup_list_header_component", value = PickupListHeaderComponentDTO.class),
                @SubType(name = "pickup_detail_table_component", value = PickupDetailListComponentDTO.class),
                @SubType(name = "pickup_detail_header_component", value = PickupDetailHeaderComponentDTO.class),
                @SubType(name = "floating_action_component", value = FloatingActionComponentDTO.class),
                @SubType(name = "pickup_detail_row_component", value = PickupDetailRowDTO.class),
                @SubType(name = "modal_title_component", value = ModalTitleComponentDTO.class),
                @SubType(name = "paragraph_component", value = ParagraphComponentDTO.class),
                @SubType(name = "table_radio_component", value = RadioTableComponentDTO.class),
                @SubType(name = "tab_component", value = TabComponentDTO.class),
                @SubType(name = "home_header_component", value = HomeHeaderComponentDTO.class),
                @SubType(name = "delivery_row_component", value = DeliveryRowDTO.class),
                @SubType(name = "delivery_row_action_component", value = DeliveryRowActionDTO.class),
                @SubType(name = "delivery_row_visited_component", value = DeliveryRowVisitedDTO.class),
                @SubType(name = "delivery_row_end_action_component", value = DeliveryRowEndTripActionDTO.class),
                @SubType(name = "order_row_component", value = OrderRowDTO.class),
                @SubType(name = "order_row_visited_component", value = OrderRowVisitedDTO.class),
                @SubType(name = "map_component", value = MapComponentDTO.class),
                @SubType(name = "tab_map_component", value = TabMapComponentDTO.class),
                @SubType(name = "delivery_detail_header_component", value = HeaderDetailComponentDTO.class),
                @SubType(name = "warning_component", value = WarningComponentDTO.class),
                @SubType(name = "table_section_row", value = SimpleRowDTO.class),
                @SubType(name = "table_selection_row", value = SimpleRowDTO.class),
                @SubType(name = "profile_header_component", value = ProfileHeaderComponentDTO.class),
                @SubType(name = "profile_table_component", value = ProfileListDTO.class),
                @SubType(name = "profile_row_component", value = ProfileRowComponentDTO.class),
                @SubType(name = "circle_floating_component", value = CircleActionComponentDTO.class),
                @SubType(name = "circular_action_group_component", value = CircularActionComponentGroupDTO.class),
                @SubType(name = "package_info_row_component", value = PackageInfoRowDTO.class),
                @SubType(name = "delivery_detail_row_component", value = DetailRowComponentDTO.class),
                @SubType(name = "list_component", value = ListComponentDTO.class),
                @SubType(name = "form_select_and_text_input_component", value = SelectFormComponentDTO.class),
                @SubType(name = "scanned_list_component", value = ScannedListComponentDTO.class),
                @SubType(name = "scanned_list_row_component", value = ScannedListRowDTO.class),
                @SubType(name = "action_group_component", value = ActionComponentGroupDTO.class),
                @SubType(name = "form_composed_text_input_component", value = FormComposedTextInputDTO.class),
                @SubType(name = "handheld_scanner_component", value = HandheldScannerComponentDTO.class),
                @SubType(name = "qr_image_component", value = QRImageComponentDTO.class),
                @SubType(name = "checkbox_input_component", value = CheckboxRowDTO.class),
                @SubType(name = "webview_component", value = WebviewComponentDTO.class),
                @SubType(name = "info_row_component", value = InfoRowDTO.class),
                @SubType(name = "text_field_input_component", value = TextFieldComponentDTO.class),
                @SubType(name = "toc_information", value = TocInformationDTO.class),
                @SubType(name = "login_row_component", value = LoginRowComponentDTO.class),
        }
)
public abstract class ComponentDTO<D extends ComponentDataDTO> extends ComponentBaseDTO<D> {

    // Builds a component without reading a parcel, so id, uiType and data all start as null, and
    // getDataClass throws until data is assigned.
    public ComponentDTO() {
        // Constructor empty
    }

    // Parcel path: forwards to ComponentBaseDTO, which reads id and then uiType. A subclass that
    // adds fields must read them after this call, in the same order its writeToParcel writes them
    // after super.writeToParcel. The SubType table plays no part here, because an Android Parcel
    // records the concrete Parcelable class itself and readParcelable picks the class without
    // looking at ui_type.
    public ComponentDTO(Parcel source) {
        super(source);
    }

}
