// Page side of `_NativeBridge`: nativeBridge.invokeNative(actionName, data) returns a promise.
// The app's promise object takes the source of a function for then/catch and calls it with the
// JSON of the result (a string) or of the error ({ message }).
(function () {
  if (window.nativeBridge || !window._NativeBridge) return;
  var next = 0, pending = {};

  function settle(id, how) {
    return 'function (value) { nativeBridge._settle(' + id + ', "' + how + '", value); }';
  }

  window.nativeBridge = {
    invokeNative: function (actionName, data) {
      var id = ++next;
      return new Promise(function (resolve, reject) {
        pending[id] = { resolve: resolve, reject: reject };
        _NativeBridge.invokeNative(actionName, JSON.stringify(data || {}))
          .then(settle(id, 'resolve'))
          .catch(settle(id, 'reject'));
      });
    },
    _settle: function (id, how, value) {
      var promise = pending[id];
      if (!promise) return;
      delete pending[id];
      promise[how](value);
    }
  };
})();
