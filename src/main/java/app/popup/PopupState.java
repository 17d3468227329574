package app.popup;

/**
 * Opening and Closing are the in-between states of Open and Close.
 */
public enum PopupState {
    Open,     //打开
    Close,    //关闭
    Opening,  //正在打开
    Closing,  //正在关闭
}
